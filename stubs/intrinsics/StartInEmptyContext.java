// Stand-in for the coroutines library's first step of a plain suspend block in the empty context.
package intrinsics;

import continuation.Continuation;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;
import coroutines.CompletedExceptionally;
import functions.Function2;
import impl.BaseContinuation;

public class StartInEmptyContext extends BaseContinuation {
    private final Function2 block;
    private final Object receiver;
    private volatile boolean started;

    public StartInEmptyContext(Continuation completion, Function2 block, Object receiver) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    /** The first resumption runs block with this as its continuation; a later one carries its result. */
    @SuppressWarnings("unchecked")
    @Override
    protected Object invokeSuspend(Object result) {
        if (started || result instanceof CompletedExceptionally) {
            return result;
        }
        started = true;
        return block.invoke(receiver, this);
    }
}
