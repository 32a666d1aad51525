/*
 * Exposes the shared emit reference as a typed Function3. The static initializer passes it through
 * TypeChecks.checkArity with three once, when the class loads.
 */
package flow.core;

import collect.FlowCollector;

import continuation.Continuation;

import functions.Function3;

import lambda.TypeChecks;

import lang.Unit;

public final class FlowEmitHolder {
    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object> EMIT_FUNCTION;

    static {
        EmitFunctionRef function = EmitFunctionRef.INSTANCE;
        TypeChecks.checkArity(function, 3);
        EMIT_FUNCTION = (Function3) function;
    }
}
