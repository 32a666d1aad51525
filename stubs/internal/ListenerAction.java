// Stand-in for the ad SDK's action applied to a listener.
package internal;

public interface ListenerAction {
    void invoke(Object o);
}
