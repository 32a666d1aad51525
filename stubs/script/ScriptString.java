// Stand-in for the script interpreter's string value.
package script;

public class ScriptString implements ScriptValue {
    public final String value;

    public ScriptString(String value) {
        this.value = value;
    }

    @Override
    public String stringValue() {
        return value;
    }
}
