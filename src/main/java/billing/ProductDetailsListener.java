/*
 * Handles the product-details response for the purchasable app. For a non-empty list, it stores
 * the first listing in the static MainActivity.billingState and requests in-app purchase history
 * with a PurchaseHistoryListener bound to this listener. When the client is disconnected or the
 * history task cannot be submitted, that history listener is called directly with the failure
 * result and a null list. An empty response marks the app unpurchased, but only if billingState
 * already holds a "purchase_app" listing.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.fenrivan.prepmathstrivia.MainActivity;

import java.util.List;

import app.billing.BillingEvents;
import app.billing.PlayBillingClient;
import app.billing.ProductListing;
import app.billing.ProductListingListener;
import app.billing.PurchaseHistoryTask;
import app.billing.PurchaseHistoryTimeout;

public final class ProductDetailsListener implements ProductListingListener {
    public final MainActivity activity;
    public final String productId;

    @Override
    public final void onProductDetailsResponse(List productDetailsList) {
        if (!productDetailsList.isEmpty()) {
            // Only the first listing is kept; any further entries are ignored.
            MainActivity.billingState = (ProductListing) productDetailsList.get(0);
            PlayBillingClient billingClient = MainActivity.billingClient;
            PurchaseHistoryListener query_listener = new PurchaseHistoryListener(this);

            if (!billingClient.isReady()) {
                BillingResult disconnectedResult = b_2.i;
                billingClient.logEvent(BillingEvents.create(2, 11, disconnectedResult));
                query_listener.onPurchaseHistoryResponse(disconnectedResult, null);
            } else {
                PurchaseHistoryTask historyTask = new PurchaseHistoryTask(billingClient, "inapp", query_listener);
                PurchaseHistoryTimeout timeoutTask = new PurchaseHistoryTimeout(billingClient, query_listener, 0);
                // The history task is given a 30000 ms timeout and a PurchaseHistoryTimeout
                // fallback, and it runs on the client's result handler. A null return means the
                // task was not submitted.
                if (billingClient.submit(historyTask, 30000L, timeoutTask, billingClient.getResultHandler()) == null) {
                    BillingResult failureResult = billingClient.getFailureResult();
                    billingClient.logEvent(BillingEvents.create(25, 11, failureResult));
                    query_listener.onPurchaseHistoryResponse(failureResult, null);
                }
            }
        } else if (MainActivity.billingState.productId.equals("purchase_app")) {
            activity.setAppPurchased(false);
        }
    }

    public ProductDetailsListener(MainActivity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }
}
