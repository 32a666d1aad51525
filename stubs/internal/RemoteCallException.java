// Stand-in for the ad SDK's failure of a remote call.
package internal;

public class RemoteCallException extends Exception {
    public RemoteCallException(Throwable cause) {
        super(cause);
    }
}
