// Stand-in for Play Billing's factory of diagnostic records.
package app.billing;

import com.android.billingclient.api.BillingResult;

import diagnostics.BillingEvent;
import q5.a4_2;

public final class BillingEvents {
    public static BillingEvent create(int reason, int apiType, BillingResult result) {
        return new BillingEvent(reason, apiType, result);
    }

    public static a4_2 createSuccess(int apiType) {
        return new a4_2(apiType);
    }
}
