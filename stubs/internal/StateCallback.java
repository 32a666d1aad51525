// Stand-in for the ad SDK's session state check.
package internal;

public interface StateCallback {
    boolean isSessionReady();
}
