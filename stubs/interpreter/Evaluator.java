// Stand-in for the script interpreter's evaluator of values in a scope.
package interpreter;

import script.ScriptValue;

public class Evaluator {
    /** The value kinds here (strings, functions, booleans) evaluate to themselves. */
    public ScriptValue evaluate(ScriptValue value) {
        return value;
    }
}
