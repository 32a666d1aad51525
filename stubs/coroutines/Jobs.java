// Stand-in for the coroutines library's "ensure active" check.
package coroutines;

import continuation.CoroutineContext;
import java.util.concurrent.CancellationException;

public final class Jobs {
    private Jobs() {
    }

    /** Throws if context holds a Job that is no longer active. */
    public static void ensureActive(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null && !job.isActive()) {
            throw new CancellationException("Job " + job + " is no longer active");
        }
    }
}
