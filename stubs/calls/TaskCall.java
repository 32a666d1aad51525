// Stand-in for the Play Games call that sets where pop-ups show.
package calls;

import api.ApiClient;
import api.ApiException;
import apicall.RemoteCall;
import games.GamesStore;

public class TaskCall implements RemoteCall {
    private final int gravity;

    public TaskCall(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public Object run(ApiClient client) throws ApiException {
        GamesStore.setPopupGravity(client.context, GamesStore.player(client.account), gravity);
        return null;
    }
}
