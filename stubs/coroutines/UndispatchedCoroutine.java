// Stand-in for the coroutines library's coroutine of a context switch under the same interceptor.
package coroutines;

import continuation.Continuation;
import continuation.CoroutineContext;
import internal.ScopeCoroutine;

public class UndispatchedCoroutine<T> extends ScopeCoroutine<T> {
    public UndispatchedCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }
}
