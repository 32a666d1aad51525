// Stand-in for the coroutines library's first step of a plain suspend block in a non-empty context.
package intrinsics;

import continuation.Continuation;
import continuation.CoroutineContext;
import coroutines.CompletedExceptionally;
import functions.Function2;
import impl.InterceptableContinuation;

public class StartInContext extends InterceptableContinuation {
    private final Function2 block;
    private final Object receiver;
    private volatile boolean started;

    public StartInContext(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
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
