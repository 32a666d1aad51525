// Stand-in for the coroutines library's coroutine of a context switch to another interceptor.
package coroutines;

import continuation.Continuation;
import continuation.CoroutineContext;
import internal.ScopeCoroutine;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class DispatchedCoroutine<T> extends ScopeCoroutine<T> {
    /** 0 undecided, 1 the caller returned suspended, 2 the block finished first. */
    volatile int _decision;

    public static final AtomicIntegerFieldUpdater<DispatchedCoroutine> DECISION =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedCoroutine.class, "_decision");

    public DispatchedCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /** If the caller has not returned yet, it reads the state itself; else it is resumed. */
    @Override
    protected void afterResume(Object result) {
        if (!DECISION.compareAndSet(this, 0, 2)) {
            super.afterResume(result);
        }
    }
}
