/*
 * Handles the confirm button of the purchase dialog. It records the purchase as MainActivity's
 * pending action, builds a one-product query for the in-app product and hands it to the shared
 * billing client. The client's product details then reach BillingFlowLauncher, which holds both
 * activities.
 */
package billing;

import android.app.Activity;
import android.content.DialogInterface;

import com.fenrivan.prepmathstrivia.MainActivity;

import app.billing.ProductQuery;
import arrayutil.ArrayChecks;
import immutable.ReadOnlyList;

/**
 * Starts buying the app: marks the purchase as the pending action and asks for the product's
 * details, which BillingFlowLauncher turns into the store's purchase screen.
 */
public final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Activity hostActivity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before the query is sent, so it is already in place when the query's answer comes
        // back.
        activity.pendingAction = "purchase_app";

        ProductQuery.Product.Builder productBuilder = new ProductQuery.Product.Builder();
        productBuilder.productId = "purchase_app";
        productBuilder.productType = "inapp";
        Object[] products = {productBuilder.build()};
        // Both this check and ReadOnlyList.fromArray below are given the count 1, the length of
        // the one-element array.
        ArrayChecks.checkElementsNotNull(products, 1);
        ProductQuery.Builder queryBuilder = new ProductQuery.Builder();
        queryBuilder.setProductList(ReadOnlyList.fromArray(products, 1));

        MainActivity.billingClient.queryProductDetails(new ProductQuery(queryBuilder), new BillingFlowLauncher(activity, hostActivity));
    }

    public PurchaseConfirmListener(MainActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }
}
