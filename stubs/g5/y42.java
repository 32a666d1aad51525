// Stand-in for Tink's ChaCha20Poly1305Parameters.Variant.
package g5;

public enum y42 {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
