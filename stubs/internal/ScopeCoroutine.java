// Stand-in for the coroutines library's scope coroutine, which runs inside its caller's frame.
package internal;

import continuation.Continuation;
import continuation.CoroutineContext;
import coroutines.AbstractCoroutine;
import script.runtime.CoroutineSupport;

public class ScopeCoroutine<T> extends AbstractCoroutine<T> {
    private final Continuation<? super T> uCont;

    public ScopeCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, true);
        this.uCont = uCont;
    }

    /** Completed after a suspension: the caller waits on uCont, so it gets the result there. */
    @Override
    protected void afterResume(Object result) {
        CoroutineSupport.intercepted(uCont).resumeWith(result);
    }
}
