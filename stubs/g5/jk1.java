// Stand-in for an Ads listener action.
package g5;

public interface jk1 {
    void c(Object listener);
}
