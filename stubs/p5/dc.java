// Stand-in for a Play services measurement flags group; the value is set by whoever builds it.
package p5;

public class dc {
    public boolean b;

    public boolean b() {
        return b;
    }
}
