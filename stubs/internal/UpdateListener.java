// Stand-in for the ad SDK's update listener.
package internal;

public interface UpdateListener {
    void onUpdate(Update update);
}
