// Stand-in for the language runtime's check of a function object's arity before a cast.
package lambda;

import functions.Function2;
import functions.Function3;

public final class TypeChecks {
    private TypeChecks() {
    }

    public static void checkArity(Object function, int arity) {
        int actual = function instanceof FunctionReference ? ((FunctionReference) function).getArity()
                : function instanceof Lambda ? ((Lambda) function).getArity()
                : function instanceof Function3 ? 3 : function instanceof Function2 ? 2 : -1;
        if (actual != arity) {
            throw new ClassCastException(function + " cannot be cast to a function of arity " + arity);
        }
    }
}
