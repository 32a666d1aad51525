package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.fenrivan.prepmathstrivia.MainActivity;

public final class PurchaseAcknowledgeListener {
    public final Purchase purchase;
    public final MainActivity activity;

    public final void onAcknowledgeResponse(BillingResult it) {

        MainActivity mainInst = this.activity;
        Purchase purchase = this.purchase;

        if (it.a == 0) {
            if (purchase.c.optString("packageName") == "purchase_app") {
                mainInst.setAppPurchased(true);
            }
        }
    }

    public PurchaseAcknowledgeListener(MainActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }
}
