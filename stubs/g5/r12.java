// Stand-in for Guava's FutureCallback as shaded in the Ads SDK.
package g5;

public interface r12 {
    void e(Object result);

    void k(Throwable failure);
}
