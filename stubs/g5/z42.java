// Stand-in for Tink's ChaCha20Poly1305Parameters.
package g5;

public final class z42 extends d32 {
    public final y42 variant;

    public z42(y42 variant) {
        this.variant = variant;
    }
}
