// Stand-in for Tink's AesCmacParameters.
package g5;

public final class z82 extends d32 {
    public final int a_5;
    final int tagSizeBytes;
    public final Variant c;

    public z82(int keySizeBytes, int tagSizeBytes, Variant variant) {
        this.a_5 = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.c = variant;
    }

    public enum Variant {
        TINK,
        CRUNCHY,
        LEGACY,
        NO_PREFIX
    }
}
