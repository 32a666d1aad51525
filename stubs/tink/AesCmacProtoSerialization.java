// Stand-in for the private conversions of Tink's AesCmacProtoSerialization.
package tink;

import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.proto.AesCmacParams;

public final class AesCmacProtoSerialization {
    private AesCmacProtoSerialization() {
    }

    public static AesCmacParams getProtoParams(AesCmacParameters parameters) {
        return AesCmacParams.newBuilder().setTagSize(parameters.getCryptographicTagSizeBytes()).build();
    }

    // The output prefix type number of a variant: TINK 1, LEGACY 2, RAW 3, CRUNCHY 4.
    public static int toOutputPrefixType(AesCmacParameters.Variant variant) {
        if (variant == AesCmacParameters.Variant.TINK) {
            return 1;
        } else if (variant == AesCmacParameters.Variant.LEGACY) {
            return 2;
        } else if (variant == AesCmacParameters.Variant.NO_PREFIX) {
            return 3;
        }
        return 4;
    }
}
