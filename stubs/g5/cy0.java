// Stand-in for an Ads status value.
package g5;

public final class cy0 {
    public final int a;

    public cy0(int a) {
        this.a = a;
    }
}
