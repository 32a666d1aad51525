// Stand-in for Play Billing's timeout answer to a purchase history request.
package app.billing;

import com.android.billingclient.api.b_2;

public class PurchaseHistoryTimeout implements Runnable {
    private final PlayBillingClient client;
    private final PurchaseHistoryCallback callback;

    public PurchaseHistoryTimeout(PlayBillingClient client, PurchaseHistoryCallback callback, int unused) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.logEvent(BillingEvents.create(24, 11, b_2.j));
        callback.onPurchaseHistoryResponse(b_2.j, null);
    }
}
