// Stand-in for the coroutines library's base coroutine: a Job, a continuation and a scope that holds the final state.
package coroutines;

import continuation.Continuation;
import continuation.CoroutineContext;
import functions.Function2;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractCoroutine<T> implements Job, Continuation<T>, CoroutineScope {
    private static final Object INCOMPLETE = new Object();

    /** The parent context with this coroutine as its Job. */
    public final CoroutineContext context;
    private final Job parent;
    private final AtomicReference<Object> state = new AtomicReference<>(INCOMPLETE);

    /** Only active (started) coroutines are created, so active is always true. */
    protected AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        parent = parentContext.get(Job.Key.INSTANCE);
        context = parentContext.plus(this);
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public Job getParent() {
        return parent;
    }

    @Override
    public boolean isActive() {
        return state.get() == INCOMPLETE;
    }

    /** Mode 1 starts block at once (through the context's interceptor, if any). */
    public <R> void start(int mode, R receiver, Function2<? super R, ? super Continuation<? super T>, ?> block) {
        if (mode != 1) {
            throw new IllegalArgumentException("Unsupported start mode " + mode);
        }
        Cancellable.startCoroutineCancellable(block, receiver, this);
    }

    /** The result or CompletedExceptionally once complete; before that an internal marker. */
    public Object getState() {
        return state.get();
    }

    /** Records state as final if none was recorded yet, and says whether it did. */
    public final boolean tryComplete(Object finalState) {
        return state.compareAndSet(INCOMPLETE, finalState);
    }

    @Override
    public void resumeWith(Object result) {
        if (tryComplete(result)) {
            afterResume(result);
        }
    }

    /** Runs once the result of a resumption has been recorded. */
    protected void afterResume(Object result) {
    }
}
