// Stand-in for the coroutines library's install/restore of a context's thread-local elements.
package internal;

import continuation.CoroutineContext;

public final class ThreadContext {
    private ThreadContext() {
    }

    /**
     * No context element in this project touches thread state, so there is nothing to install;
     * the returned token (null) says that nothing changed.
     */
    public static Object update(CoroutineContext context, Object countOrElement) {
        return null;
    }

    /** Nothing was installed by update, so nothing is restored. */
    public static void restore(CoroutineContext context, Object oldState) {
    }
}
