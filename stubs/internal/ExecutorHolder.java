// Stand-in for the ad SDK's shared executors.
package internal;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    /** Runs each task at once on the calling thread. */
    public static final Executor defaultExecutor = Runnable::run;
}
