// Stand-in for a Play services measurement flags group; the values are set by whoever builds it.
package p5;

public class o9_2 {
    public boolean o;
    public boolean r;

    public boolean o() {
        return o;
    }

    public boolean r() {
        return r;
    }
}
