// Stand-in for the coroutines library's start of a block on the current thread.
package coroutines;

import functions.Function2;
import internal.ScopeCoroutine;
import intrinsics.CoroutineSingletons;

public final class Undispatched {
    private Undispatched() {
    }

    /**
     * Runs block with coroutine as its continuation. A value is recorded as the final state and
     * returned (coroutine's caller is not resumed); COROUTINE_SUSPENDED is returned as is; a throw
     * is recorded and rethrown.
     */
    @SuppressWarnings("unchecked")
    public static Object startUndispatched(ScopeCoroutine<?> coroutine, Object receiver, Function2 block) {
        Object result;
        try {
            result = block.invoke(receiver, coroutine);
        } catch (Throwable e) {
            coroutine.tryComplete(new CompletedExceptionally(e));
            throw e;
        }
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            coroutine.tryComplete(result);
        }
        return result;
    }
}
