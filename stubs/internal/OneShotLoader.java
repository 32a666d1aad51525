// Stand-in for the ad SDK's loader that runs its load once and shares the result.
package internal;

import java.util.function.Function;

import concurrent.PendingResult;

public class OneShotLoader {
    public final Object lock = new Object();
    /** 1 = idle, 3 = loading, any other value = closed. */
    public int state = 1;
    public boolean started;
    public String identifier;
    public final LoadMonitor monitor;
    public final PendingResult result = new PendingResult();

    /** The work loads what the request's identifier names. */
    public OneShotLoader(Function<String, ?> work) {
        this.monitor = new LoadMonitor(this, work);
    }
}
