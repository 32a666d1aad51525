/*
 * After a purchase acknowledgement, it marks the app as purchased when it.a is 0 and the
 * "productId" read from purchase.c is "purchase_app"; any other outcome changes nothing.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.fenrivan.prepmathstrivia.MainActivity;

import playbilling.AcknowledgeResponseListener;

public final class PurchaseAcknowledgeListener implements AcknowledgeResponseListener {
    public final Purchase purchase;
    public final MainActivity activity;

    public final void onAcknowledgeResponse(BillingResult it) {

        MainActivity mainInst = this.activity;
        Purchase purchase = this.purchase;

        if (it.a == 0) {
            // The constant is placed first in the comparison, so a null product id gives false
            // instead of throwing.
            if ("purchase_app".equals(purchase.c.optString("productId"))) {
                mainInst.setAppPurchased(true);
            }
        }
    }

    public PurchaseAcknowledgeListener(MainActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }
}
