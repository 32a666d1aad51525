// Stand-in for Play Billing's acknowledge listener.
package playbilling;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeResponseListener {
    void onAcknowledgeResponse(BillingResult result);
}
