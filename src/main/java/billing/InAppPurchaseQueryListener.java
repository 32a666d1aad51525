/*
 * Once billing setup finishes with it.a equal to 0, it queries the details of the single in-app
 * product "purchase_app" through MainActivity.billingClient. The response is passed to a
 * ProductDetailsListener built for the same activity and product id. Any other setup outcome sends
 * no query and schedules no retry.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.fenrivan.prepmathstrivia.MainActivity;

import app.billing.BillingSetupCallback;
import app.billing.PlayBillingClient;
import app.billing.ProductQuery;
import arrayutil.ArrayChecks;
import immutable.ReadOnlyList;

public final class InAppPurchaseQueryListener implements BillingSetupCallback {
    public final MainActivity activity;
    public final String productId;

    public final void onBillingSetupFinished(BillingResult it) {
        // Only a value of 0 in it.a lets the query be built.
        if(it.a == 0) {

            final MainActivity mainInst = this.activity;
            final String product_app_id = this.productId;

            ProductQuery.Builder litBuilder = new ProductQuery.Builder();
            ProductQuery.Product.Builder prodDetailsBuilder = new ProductQuery.Product.Builder();
            prodDetailsBuilder.productId = product_app_id;
            // The product is requested as type "inapp" and is wrapped as the only element of the
            // query's product list.
            prodDetailsBuilder.productType = "inapp";
            ProductQuery.Product prodDetails = prodDetailsBuilder.build();
            Object[] productArray = {prodDetails};
            ArrayChecks.checkElementsNotNull(productArray, 1);
            litBuilder.setProductList(ReadOnlyList.fromArray(productArray, 1));
            ProductQuery purchaseQuery = new ProductQuery(litBuilder);

            PlayBillingClient localBilling = MainActivity.billingClient;
            localBilling.queryProductDetails(purchaseQuery, new ProductDetailsListener(mainInst, product_app_id));
        }
    }

    public InAppPurchaseQueryListener(MainActivity activity) {
        this.activity = activity;
        this.productId = "purchase_app";
    }
}
