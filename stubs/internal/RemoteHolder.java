// Stand-in for the ad SDK's holder of a bound remote service.
package internal;

public class RemoteHolder {
    public final Object remote;

    public RemoteHolder(Object remote) {
        this.remote = remote;
    }
}
