// Stand-in for the coroutines library's continuation interceptor (decides where resumptions run).
package continuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }

    /** Wraps continuation so that its resumptions run where this interceptor decides; null keeps it as is. */
    <T> Continuation<T> interceptContinuation(Continuation<T> continuation);

    @Override
    default CoroutineContext.Key<?> getKey() {
        return Key.INSTANCE;
    }
}
