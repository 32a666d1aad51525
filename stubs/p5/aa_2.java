// Stand-in for a Play services measurement flags group; the value is set by whoever builds it.
package p5;

public class aa_2 {
    public boolean b;

    public boolean b() {
        return b;
    }
}
