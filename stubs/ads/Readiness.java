// Stand-in for an Ads client component that reports whether it is ready.
package ads;

public interface Readiness {
    boolean isReady();
}
