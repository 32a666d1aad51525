// Stand-in for the ad SDK's runner of a loader's load.
package internal;

import java.util.function.Function;

public class LoadMonitor {
    private final OneShotLoader loader;
    private final Function<String, ?> work;

    public LoadMonitor(OneShotLoader loader, Function<String, ?> work) {
        this.loader = loader;
        this.work = work;
    }

    /** Runs the load for the loader's identifier and completes the loader's result with it. */
    public void begin() {
        try {
            loader.result.complete(work.apply(loader.identifier));
        } catch (RuntimeException e) {
            loader.result.completeExceptionally(e);
        }
    }
}
