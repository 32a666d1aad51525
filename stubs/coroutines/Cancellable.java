// Stand-in for the coroutines library's start of a coroutine through its context's interceptor.
package coroutines;

import continuation.Continuation;
import functions.Function2;
import lang.Unit;
import script.runtime.CoroutineSupport;

public final class Cancellable {
    private Cancellable() {
    }

    /** If creating or dispatching the coroutine throws, completion gets the failure. */
    public static void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion) {
        try {
            CoroutineSupport.intercepted(CoroutineSupport.createCoroutine(block, receiver, completion)).resumeWith(Unit.INSTANCE);
        } catch (Throwable e) {
            completion.resumeWith(new CompletedExceptionally(e));
        }
    }
}
