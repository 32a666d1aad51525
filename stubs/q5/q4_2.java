// Stand-in for Play Billing's builder of a log record.
package q5;

public final class q4_2 {
    public r4_2 x = new r4_2();
    private boolean built;

    public void p(k4_2 config) {
        m();
        x.config = config;
    }

    // Copy on write: once i() has handed x out, the next change works on a copy.
    public void m() {
        if (built) {
            x = x.copy();
            built = false;
        }
    }

    public r4_2 i() {
        built = true;
        return x;
    }
}
