// Stand-in for the coroutines library's first step of a plain suspend block in the empty context.
package intrinsics;

import continuation.Continuation;
import continuation.EmptyCoroutineContext;
import functions.Function2;

/** StartInContext's step with the empty context, which has no interceptor. */
public class StartInEmptyContext extends StartInContext {
    public StartInEmptyContext(Continuation completion, Function2 block, Object receiver) {
        super(completion, EmptyCoroutineContext.INSTANCE, block, receiver);
    }
}
