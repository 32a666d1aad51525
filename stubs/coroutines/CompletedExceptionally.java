// Stand-in for the coroutines library's failed result (also a coroutine's failed state).
package coroutines;

public class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }
}
