// Stand-in for the ad SDK's remote service interface.
package internal;

import android.os.RemoteException;

import client.ClientHandle;

public interface RemoteService {
    ClientHandle getClientHandle() throws RemoteException;
}
