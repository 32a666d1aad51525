// Stand-in for the ad SDK's unit of background work.
package util;

public abstract class BackgroundTask {
    public abstract void doWork();
}
