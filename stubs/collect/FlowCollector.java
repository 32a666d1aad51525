// Stand-in for the flow library's collector, which receives each value of a flow.
package collect;

import continuation.Continuation;
import lang.Unit;

public interface FlowCollector<T> {
    /** Returns a result, or intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED to resume continuation later. */
    Object emit(T value, Continuation<? super Unit> continuation);
}
