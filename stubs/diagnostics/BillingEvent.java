// Stand-in for Play Billing's diagnostic record of a failed or refused call.
package diagnostics;

import com.android.billingclient.api.BillingResult;

public final class BillingEvent {
    public final int reason;
    public final int apiType;
    public final BillingResult result;

    public BillingEvent(int reason, int apiType, BillingResult result) {
        this.reason = reason;
        this.apiType = apiType;
        this.result = result;
    }
}
