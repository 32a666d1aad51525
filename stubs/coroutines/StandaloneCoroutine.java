// Stand-in for the coroutines library's coroutine behind a launch.
package coroutines;

import continuation.CoroutineContext;
import lang.Unit;

public class StandaloneCoroutine extends AbstractCoroutine<Unit> {
    public StandaloneCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }

    /** Nobody awaits a launch, so a failure goes to the current thread's uncaught-exception handler. */
    @Override
    protected void afterResume(Object result) {
        if (result instanceof CompletedExceptionally) {
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, ((CompletedExceptionally) result).cause);
        }
    }
}
