// Stand-in for the script interpreter's callable value.
package script;

import interpreter.Evaluator;
import java.util.List;

public interface ScriptFunction extends ScriptValue {
    ScriptValue call(Evaluator scope, List args);

    @Override
    default String stringValue() {
        return "function";
    }
}
