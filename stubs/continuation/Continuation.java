// Stand-in for the coroutines library's continuation: where a suspended computation resumes.
package continuation;

public interface Continuation<T> {
    CoroutineContext getContext();

    /** result is the value, or a coroutines.CompletedExceptionally for a failure. */
    void resumeWith(Object result);
}
