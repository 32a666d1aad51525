// Stand-in for an Ads client component that reports whether it is ready.
package v3;

public interface h1_2 {
    boolean X();
}
