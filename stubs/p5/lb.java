// Stand-in for a Play services measurement flags group; the value is set by whoever builds it.
package p5;

public class lb {
    public boolean a;

    public boolean a() {
        return a;
    }
}
