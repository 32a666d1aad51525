// Stand-in for Tink's KeyTemplate builder; unset fields are empty or 0, as in the message.
package g5;

public final class xb2 {
    private String typeUrl = "";
    private byte[] value = new byte[0];
    private int outputPrefixType;

    public void s(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public void t(byte[] value) {
        this.value = value;
    }

    public void r(int outputPrefixType) {
        this.outputPrefixType = outputPrefixType;
    }

    public Object o() {
        return new yb2(typeUrl, value, outputPrefixType);
    }
}
