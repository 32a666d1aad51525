// Stand-in for the coroutines library's "ensure active" check (obfuscated holder).
package androidx.activity;

import continuation.CoroutineContext;
import coroutines.Job;
import java.util.concurrent.CancellationException;

public final class y_2 {
    private y_2() {
    }

    /** Throws if context holds a Job that is no longer active. */
    public static void o(CoroutineContext context) {
        Job job = context.get(Job.Key.INSTANCE);
        if (job != null && !job.isActive()) {
            throw new CancellationException("Job " + job + " is no longer active");
        }
    }
}
