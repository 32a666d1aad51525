/*
 * Shared continuation whose context is the empty context and whose resumeWith discards every
 * result, so completion is simply ignored.
 */
package flow.core;

import continuation.Continuation;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object arg1) {
        // Nothing
    }

}
