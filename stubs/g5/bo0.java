// Stand-in for an Ads event listener, implemented by callers.
package g5;

public interface bo0 {
    void h();
}
