// Stand-in for an Ads receiver of a status, implemented by callers.
package g5;

public interface cq2 {
    void e(cy0 status);
}
