// Stand-in for Tink's KeyTemplate message: type URL, value and output prefix type number.
package g5;

public final class yb2 {
    private final String typeUrl;
    private final byte[] value;
    private final int outputPrefixType;

    yb2(String typeUrl, byte[] value, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    public static xb2 G() {
        return new xb2();
    }

    public String N() {
        return typeUrl;
    }

    public byte[] M() {
        return value;
    }

    public int L() {
        return outputPrefixType;
    }
}
