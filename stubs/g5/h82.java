// Stand-in for Tink's ProtoParametersSerialization: parameters as a key template.
package g5;

public final class h82 implements k82 {
    public final yb2 b;

    private h82(yb2 b) {
        this.b = b;
    }

    public static h82 a(yb2 template) {
        return new h82(template);
    }
}
