// Stand-in for Play Billing's factory of diagnostic records.
package app.billing;

import com.android.billingclient.api.BillingResult;

import diagnostics.BillingEvent;
import diagnostics.BillingSuccessEvent;

public final class BillingEvents {
    public static BillingEvent create(int reason, int apiType, BillingResult result) {
        return new BillingEvent(reason, apiType, result);
    }

    public static BillingSuccessEvent createSuccess(int apiType) {
        return new BillingSuccessEvent(apiType);
    }
}
