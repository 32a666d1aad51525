// Stand-in for the ad SDK's provider of a client handle.
package internal;

import client.ClientHandle;

public interface ClientHandleProvider {
    ClientHandle provide() throws RemoteCallException;
}
