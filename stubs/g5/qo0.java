// Stand-in for an Ads event listener, implemented by callers.
package g5;

public interface qo0 {
    void s();
}
