// Stand-in for Play services' remote call run by an API client.
package apicall;

import api.ApiClient;
import api.ApiException;

public interface RemoteCall {
    Object run(ApiClient client) throws ApiException;
}
