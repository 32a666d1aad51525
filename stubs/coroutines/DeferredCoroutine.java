// Stand-in for the coroutines library's coroutine behind an async start; its state holds the result.
package coroutines;

import continuation.CoroutineContext;

public class DeferredCoroutine<T> extends AbstractCoroutine<T> implements Deferred<T> {
    public DeferredCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
