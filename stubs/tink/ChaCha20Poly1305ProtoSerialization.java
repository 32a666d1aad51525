// Stand-in for the private variant conversion of Tink's ChaCha20Poly1305ProtoSerialization.
package tink;

import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;

import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305ProtoSerialization {
    private ChaCha20Poly1305ProtoSerialization() {
    }

    // Output prefix type numbers: TINK 1, LEGACY 2, RAW 3, CRUNCHY 4.
    public static ChaCha20Poly1305Parameters.Variant toVariant(int outputPrefixType) throws GeneralSecurityException {
        // Takes a number where Tink takes the proto enum; LEGACY still maps to CRUNCHY.
        switch (outputPrefixType) {
            case 1:
                return ChaCha20Poly1305Parameters.Variant.TINK;
            case 2:
            case 4:
                return ChaCha20Poly1305Parameters.Variant.CRUNCHY;
            case 3:
                return ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);
        }
    }
}
