// Stand-in for the coroutines library's helpers that build a child coroutine's context.
package coroutines;

import continuation.CoroutineContext;

public final class CoroutineContexts {
    private CoroutineContexts() {
    }

    public static CoroutineContext newCoroutineContext(CoroutineScope scope, CoroutineContext context) {
        return foldCopies(scope.getCoroutineContext(), context, true);
    }

    /** No element kind in this project copies itself for a child, so no context has one. */
    public static boolean hasCopyableElements(CoroutineContext context) {
        return false;
    }

    /** Without copyable elements, the appended context simply wins by key. */
    public static CoroutineContext foldCopies(CoroutineContext original, CoroutineContext appended, boolean isNewCoroutine) {
        return original.plus(appended);
    }
}
