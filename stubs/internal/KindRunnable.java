// Stand-in for the ad SDK's runnable chosen by kind (kind 5, the only one used: a loader's load has ended).
package internal;

public class KindRunnable implements Runnable {
    private final Object target;

    public KindRunnable(Object target, int kind) {
        this.target = target;
    }

    /** The loader is idle again; its result stays shared with later requests. */
    @Override
    public void run() {
        OneShotLoader loader = (OneShotLoader) target;
        synchronized (loader.lock) {
            loader.state = 1;
        }
    }
}
