// Stand-in for the coroutines library's continuation with its own context and cached intercepted form.
package impl;

import continuation.Continuation;
import continuation.CoroutineContext;

public abstract class InterceptableContinuation extends BaseContinuation {
    private final CoroutineContext context;
    /** Filled by CoroutineSupport.intercepted on first use. */
    public Continuation<Object> intercepted;

    protected InterceptableContinuation(Continuation<?> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
