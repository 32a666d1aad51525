// Stand-in for the coroutines library's base of compiled suspend blocks (state machines).
package impl;

import continuation.Continuation;
import coroutines.CompletedExceptionally;
import intrinsics.CoroutineSingletons;
import lang.Unit;

public abstract class BaseContinuation implements Continuation<Object> {
    private final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected BaseContinuation(Continuation<?> completion) {
        this.completion = (Continuation<Object>) completion;
    }

    /** A compiled block that takes a receiver overrides this to build its coroutine. */
    public Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(receiver, completion) is not overridden");
    }

    /** One step of the block: a value, COROUTINE_SUSPENDED, or a throw. */
    protected abstract Object invokeSuspend(Object result);

    /** Runs the next step; its outcome, unless suspended, goes to completion (a throw as a failure). */
    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            outcome = new CompletedExceptionally(e);
        }
        completion.resumeWith(outcome);
    }
}
