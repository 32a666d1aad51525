/*
 * Function reference to FlowCollector.emit with arity three. invoke casts the first argument to
 * the collector and calls emit with the value and the continuation.
 */
package flow.core;

import collect.FlowCollector;

import continuation.Continuation;

import functions.Function3;

import lambda.FunctionReference;

public final class EmitFunctionRef extends FunctionReference implements Function3 {

    public static final EmitFunctionRef INSTANCE = new EmitFunctionRef();

    public EmitFunctionRef() {
        super(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        return ((FlowCollector) p1).emit(p2, (Continuation) p3);
    }
}
