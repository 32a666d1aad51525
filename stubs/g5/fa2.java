// Stand-in for Tink's AesCmacKeyFormat message: key size (field 1) and params (field 2).
package g5;

import java.io.ByteArrayOutputStream;

public final class fa2 {
    private int keySize;
    private ia2 params;

    public static df2 H() {
        return new df2();
    }

    public static void M(fa2 format, ia2 params) {
        format.params = params;
    }

    public static void L(fa2 format, int keySize) {
        format.keySize = keySize;
    }

    fa2 copy() {
        fa2 copy = new fa2();
        copy.keySize = keySize;
        copy.params = params;
        return copy;
    }

    // Protobuf wire format; fields holding 0 or nothing are left out.
    public byte[] b() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (keySize != 0) {
            out.write(0x08);
            varint(out, keySize);
        }
        if (params != null) {
            ByteArrayOutputStream inner = new ByteArrayOutputStream();
            if (params.tagSize != 0) {
                inner.write(0x08);
                varint(inner, params.tagSize);
            }
            out.write(0x12);
            varint(out, inner.size());
            out.write(inner.toByteArray(), 0, inner.size());
        }
        return out.toByteArray();
    }

    private static void varint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
