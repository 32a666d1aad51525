// Stand-in for Tink's AesCmacProtoSerialization.
package g5;

public final class r92 {
    public static final u72 a = new u72();

    public static ia2 b(z82 parameters) {
        return new ia2(parameters.tagSizeBytes);
    }

    // The output prefix type number of a variant: TINK 1, LEGACY 2, RAW 3, CRUNCHY 4.
    public static int c(z82.Variant variant) {
        switch (variant) {
            case TINK:
                return 1;
            case LEGACY:
                return 2;
            case NO_PREFIX:
                return 3;
            default:
                return 4;
        }
    }
}
