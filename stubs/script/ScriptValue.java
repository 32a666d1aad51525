// Stand-in for the script interpreter's value.
package script;

public interface ScriptValue {
    ScriptValue TRUE = () -> "true";
    ScriptValue FALSE = () -> "false";

    String stringValue();
}
