// Stand-in for Play Billing's setup listener.
package app.billing;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupCallback {
    void onBillingSetupFinished(BillingResult result);
}
