// Stand-in for Tink's ChaCha20Poly1305ProtoSerialization.
package g5;

import java.security.GeneralSecurityException;

public final class d62 {
    public static final u72 a = new u72();

    // Output prefix type numbers: TINK 1, LEGACY 2, RAW 3, CRUNCHY 4.
    public static y42 a(int outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case 1:
                return y42.TINK;
            case 2:
            case 4:
                return y42.CRUNCHY;
            case 3:
                return y42.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
