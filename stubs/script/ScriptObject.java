// Stand-in for the script interpreter's object: its own-property table.
package script;

public interface ScriptObject {
    boolean has(String name);

    ScriptValue get(String name);
}
