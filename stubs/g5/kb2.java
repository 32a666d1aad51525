// Stand-in for Tink's ChaCha20Poly1305KeyFormat message, which has no fields.
package g5;

public final class kb2 {
    private kb2() {
    }

    // Accepts wire data of varint, fixed-size and length-delimited fields, skipping them; anything
    // else (a zero tag, a group or a bad wire type, a truncated value) is malformed.
    public static kb2 I(byte[] value, se2 registry) throws uf2 {
        int[] position = {0};
        while (position[0] < value.length) {
            long tag = varint(value, position);
            int wireType = (int) (tag & 7);
            if (tag >>> 3 == 0) {
                throw new uf2("Protocol message contained an invalid tag (zero).");
            }
            if (wireType == 0) {
                varint(value, position);
            } else if (wireType == 1 || wireType == 5) {
                skip(value, position, wireType == 1 ? 8 : 4);
            } else if (wireType == 2) {
                skip(value, position, varint(value, position));
            } else {
                throw new uf2("Protocol message tag had invalid wire type.");
            }
        }
        return new kb2();
    }

    private static long varint(byte[] value, int[] position) throws uf2 {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= value.length) {
                throw new uf2("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = value[position[0]++];
            result |= (long) (b & 0x7f) << shift;
            if (b >= 0) {
                return result;
            }
        }
        throw new uf2("CodedInputStream encountered a malformed varint.");
    }

    private static void skip(byte[] value, int[] position, long count) throws uf2 {
        if (count < 0 || count > value.length - position[0]) {
            throw new uf2("While parsing a protocol message, the input ended unexpectedly.");
        }
        position[0] += (int) count;
    }
}
