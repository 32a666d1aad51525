// Stand-in for Tink's AesCmacKeyFormat builder.
package g5;

public final class df2 {
    public fa2 x = new fa2();
    private boolean built;

    // Copy on write: once o() has handed x out, the next change works on a copy.
    public void q() {
        if (built) {
            x = x.copy();
            built = false;
        }
    }

    public Object o() {
        built = true;
        return x;
    }
}
