// Stand-in for the ad SDK's payload receiver.
package internal;

public interface PayloadReceiver {
    void receive(Payload payload);
}
