// Stand-in for the ad SDK's already-failed result.
package internal;

import concurrent.PendingResult;

public class FailedResult extends PendingResult {
    public FailedResult(Throwable error) {
        completeExceptionally(error);
    }
}
