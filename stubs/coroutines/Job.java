// Stand-in for the coroutines library's Job: a coroutine's lifecycle handle, kept in its context.
package coroutines;

import continuation.CoroutineContext;

public interface Job extends CoroutineContext.Element {

    final class Key implements CoroutineContext.Key<Job> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }

    Job getParent();

    /** True until the coroutine has completed. */
    boolean isActive();

    @Override
    default CoroutineContext.Key<?> getKey() {
        return Key.INSTANCE;
    }
}
