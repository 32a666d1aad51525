// Stand-in for the ad SDK's callback for a finished web view load.
package internal;

public interface LoadCallback {
    void onLoadFinished(boolean handled, int type, String message, String detail);
}
