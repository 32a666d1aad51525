// Stand-in for the ad SDK's callback holding a state value.
package internal;

public interface ValueCallback {
}
