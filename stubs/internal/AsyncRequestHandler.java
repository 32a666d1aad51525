// Stand-in for the ad SDK's handler of load requests.
package internal;

import concurrent.PendingResult;

public interface AsyncRequestHandler {
    PendingResult handle(LoadRequest request);
}
