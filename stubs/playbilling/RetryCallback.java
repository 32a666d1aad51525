// Stand-in for Play Billing's consume listener; by default it ignores the answer.
package playbilling;

import com.android.billingclient.api.BillingResult;

public interface RetryCallback {
    default void onConsumeResponse(BillingResult result, String purchaseToken) {
    }
}
