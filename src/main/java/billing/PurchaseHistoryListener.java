/*
 * Decides the purchased state of the app from the in-app purchase history. A successful, non-empty
 * history sets purchased to true if any record matches the owner's productId and to false
 * otherwise. A failed query or an empty history sets it to false. Purchased state is only changed
 * when the owner's productId is "purchase_app".
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.ArrayList;
import java.util.List;

import app.billing.PurchaseHistoryCallback;

public final class PurchaseHistoryListener implements PurchaseHistoryCallback {
    public final ProductDetailsListener owner;

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

        // A non-zero billingResult.a or an empty record list falls through to the "not purchased"
        // branch.
        if (billingResult.a == 0 && !purchaseHistoryRecordList.isEmpty()) {

            boolean found = false;
            for (PurchaseHistoryRecord purchaseRecord : purchaseHistoryRecordList) {
                // Only the first element of each record's a() list is compared with the owner's
                // productId.
                boolean check = ((ArrayList<String>) purchaseRecord.a()).get(0).equals(owner.productId);

                // The loop does not break, so setAppPurchased(true) runs once per matching record.
                // For example, records [other, purchase_app] set true once, while [other] alone
                // reaches the false branch below.
                if(check) {
                    if (owner.productId.equals("purchase_app")) {
                        owner.activity.setAppPurchased(true);
                    }
                    found = true;
                }
            }
            if(!found && owner.productId.equals("purchase_app")) {
                owner.activity.setAppPurchased(false);
            }

        } else {
            if (owner.productId.equals("purchase_app")) {
                owner.activity.setAppPurchased(false);
            }
        }

    }

    public PurchaseHistoryListener(ProductDetailsListener owner) {
        this.owner = owner;
    }
}
