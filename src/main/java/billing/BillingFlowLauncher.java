/*
 * Launches the purchase screen for the one product whose id matches productId, which the
 * constructor fixes to "purchase_app", when a product-details response arrives. For each matching
 * listing it builds and validates ProductDetailsParams and BillingFlowParams. It then checks the
 * shared MainActivity.billingClient for readiness and feature support; when a check fails it logs
 * an event and, except when no purchases listener is registered, delivers the failure result
 * through the client. When every check passes it fills an extras Bundle, submits a buy-intent task
 * with a 5000 ms timeout, and on response code 0 starts ProxyBillingActivity from hostActivity
 * with the returned BUY_INTENT. Timeouts and other exceptions from that request are logged and
 * delivered as results, not rethrown.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.fenrivan.prepmathstrivia.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.billing.BillingEvents;
import app.billing.BuyIntentTask;
import app.billing.ExtraParamsBuyIntentTask;
import app.billing.PlayBillingClient;
import app.billing.ProductListing;
import app.billing.ProductListingListener;
import app.billing.BillingFlowParams;
import app.billing.BillingFlowParams.SubscriptionUpdateParams;
import app.billing.BillingFlowParams.ProductDetailsParams;
import arrayutil.ArrayChecks;
import billingutil.BillingUtils;
import billingutil.Checks;
import billingutil.FixedList;
import immutable.ReadOnlyList;

public final class BillingFlowLauncher implements ProductListingListener {
    /**
     * The only listing id this launcher acts on; every other entry in the response is skipped.
     */
    public final String productId;
    public final MainActivity activity;
    /**
     * Supplies the intent that is read for PROXY_PACKAGE and starts ProxyBillingActivity, so it
     * must be a live Activity when the response arrives.
     */
    public final Activity hostActivity;

    @Override
    public final void onProductDetailsResponse(List productDetailsList) {

        final String productId = this.productId;
        Activity hostActivity = this.hostActivity;

        // Each listing is handled on its own, and a failed check uses continue instead of return,
        // so later entries are still examined. Two entries with the matching id would each launch
        // a flow.
        for (Object listEntry : productDetailsList) {
            ProductListing productDetails = (ProductListing) listEntry;
            // Listings are also skipped while the client is not ready, and in that case no event
            // is logged and no result is delivered.
            if (!productDetails.productId.equals(productId) || !MainActivity.billingClient.isReady()) {
                continue;
            }

            // Parameters for the single product being bought.
            ProductDetailsParams.Builder detailsParamsBuilder = new ProductDetailsParams.Builder();
            detailsParamsBuilder.productDetails = productDetails;

            // The offer token is copied only when offer details exist and carry a non-null token;
            // otherwise the builder's token stays unset.
            if (productDetails.getOfferDetails() != null) {
                Objects.requireNonNull(productDetails.getOfferDetails());
                String offerToken = productDetails.getOfferDetails().offerToken;
                if (offerToken != null) {
                    detailsParamsBuilder.offerToken = offerToken;
                }
            }

            Checks.checkNotNull(detailsParamsBuilder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");

            // A listing with a non-null offerDetailsList must have picked up an offerToken above;
            // Checks.checkNotNull is given the subscription message for that case.
            if (detailsParamsBuilder.productDetails.offerDetailsList != null) {
                Checks.checkNotNull(detailsParamsBuilder.offerToken, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }

            ProductDetailsParams detailsParams = new ProductDetailsParams(detailsParamsBuilder);
            // The params list is built from a one-element array, so the checks below compare at
            // most this one listing.
            Object[] paramsArray = {detailsParams};
            ArrayChecks.checkElementsNotNull(paramsArray, 1);
            ReadOnlyList paramsList = ReadOnlyList.fromArray(paramsArray, 1);
            ArrayList<ProductDetailsParams> productDetailsParamsList = new ArrayList<ProductDetailsParams>(paramsList);
            boolean hasProducts = !productDetailsParamsList.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }

            ProductDetailsParams firstParams = productDetailsParamsList.get(0);

            // Entries after the first must share the first entry's productType unless their type
            // is "play_pass_subs". For example, a first entry of "inapp" followed by "subs"
            // throws, but "inapp" followed by "play_pass_subs" passes.
            for (int index = 0; index < productDetailsParamsList.size(); index++) {
                ProductDetailsParams params = productDetailsParamsList.get(index);
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0 && !params.productDetails.productType.equals(firstParams.productDetails.productType) && !params.productDetails.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }

            String packageName = firstParams.productDetails.getPackageName();
            // Package names must match the first entry's, but the rule is waived when either the
            // first entry or the compared entry is "play_pass_subs".
            for (ProductDetailsParams params : productDetailsParamsList) {
                if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs") && !packageName.equals(params.productDetails.getPackageName())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            BillingFlowParams flowParams = new BillingFlowParams();
            // True when the first listing has a non-empty package name; this flag alone can make
            // hasExtraParams true further down.
            flowParams.productsHavePackageName = hasProducts && !productDetailsParamsList.get(0).productDetails.getPackageName().isEmpty();
            flowParams.obfuscatedAccountId = null;
            flowParams.obfuscatedProfileId = null;
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);

            // Old-purchase information and an original external transaction id may not both be
            // supplied.
            if (hasOldPurchase && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }

            // The update entry has no old token and prorationMode 0, so the prorationMode and
            // oldSkuPurchaseToken extras are never added. Because skuDetailsList is left empty,
            // the SKU-based branches below see an empty list.
            SubscriptionUpdateParams updateEntry = new SubscriptionUpdateParams();
            updateEntry.oldPurchaseToken = null;
            updateEntry.prorationMode = 0;
            updateEntry.originalExternalTransactionId = null;
            flowParams.subscriptionUpdateParams = updateEntry;
            flowParams.skuDetailsList = new ArrayList<>();
            flowParams.offerPersonalized = false;
            flowParams.productDetailsParamsList = FixedList.copyOf(productDetailsParamsList);

            PlayBillingClient billingClient = MainActivity.billingClient;

            BillingResult billingResult;
            // Without a registered purchases-updated listener, only an event is logged with b_2.q;
            // no result is delivered, because there is nowhere to send it.
            if (billingClient.purchaseBroadcast == null || billingClient.purchaseBroadcast.purchasesUpdatedListener == null) {
                billingResult = b_2.q;
                billingClient.logEvent(BillingEvents.create(12, 2, billingResult));
                continue;
            }

            // Readiness is checked again here because it was only tested before the params were
            // built.
            if (!billingClient.isReady()) {
                billingResult = b_2.i;
                billingClient.logEvent(BillingEvents.create(2, 2, billingResult));
                billingClient.deliverResult(billingResult);
                continue;
            }

            ArrayList productDetailsParamsList2 = new ArrayList();
            productDetailsParamsList2.addAll(flowParams.skuDetailsList);
            FixedList products = flowParams.productDetailsParamsList;
            Iterator skuIterator = productDetailsParamsList2.iterator();
            // With skuDetailsList empty, skuDetails is null. firstProductParams is the first entry
            // of productDetailsParamsList, and its product id and type are passed to the
            // buy-intent task.
            SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
            Iterator productIterator = products.listIterator(0);
            ProductDetailsParams firstProductParams = (ProductDetailsParams) (productIterator.hasNext() ? productIterator.next() : null);
            if (skuDetails != null) {
                throw null;
            }

            ProductListing firstProduct = firstProductParams.productDetails;
            String firstProductId = firstProduct.productId;
            String firstProductType = firstProduct.productType;

            // A "subs" product needs subscriptionsSupported; "inapp" products skip this check.
            if (firstProductType.equals("subs") && !billingClient.subscriptionsSupported) {
                BillingUtils.logWarning("BillingClient", "Current client doesn't support subscriptions.");
                billingResult = b_2.k;
                billingClient.logEvent(BillingEvents.create(9, 2, billingResult));
                billingClient.deliverResult(billingResult);
                continue;
            }

            // True when any optional flow setting differs from its default. With the values set
            // above, this reduces to productsHavePackageName. For example, a package name of "x"
            // makes it true, so extraParamsSupported is then required.
            boolean hasExtraParams = !(flowParams.obfuscatedAccountId == null && flowParams.obfuscatedProfileId == null
                    && flowParams.subscriptionUpdateParams.originalExternalTransactionId == null && flowParams.subscriptionUpdateParams.prorationMode == 0
                    && !flowParams.productsHavePackageName && !flowParams.offerPersonalized);

            if (hasExtraParams && !billingClient.extraParamsSupported) {
                BillingUtils.logWarning("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingResult = b_2.e;
                billingClient.logEvent(BillingEvents.create(18, 2, billingResult));
                billingClient.deliverResult(billingResult);
                continue;
            }
            // This multi-item check counts the SKU-details list, not the product list.
            if (productDetailsParamsList2.size() > 1 && !billingClient.multiItemSupported) {
                BillingUtils.logWarning("BillingClient", "Current client doesn't support multi-item purchases.");
                billingResult = b_2.m;
                billingClient.logEvent(BillingEvents.create(19, 2, billingResult));
                billingClient.deliverResult(billingResult);
                continue;
            }
            if (!products.isEmpty() && !billingClient.productDetailsSupported) {
                BillingUtils.logWarning("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                billingResult = b_2.o;
                billingClient.logEvent(BillingEvents.create(20, 2, billingResult));
                billingClient.deliverResult(billingResult);
                continue;
            }

            // errorCode holds the event code used if the request returns a non-zero response with
            // a null bundle: 78 on the extra-params path and 80 on the plain path.
            int errorCode;
            Handler handler;
            Callable buyIntentTask;
            if (billingClient.extraParamsSupported) {
                boolean pendingPurchases = billingClient.pendingPurchasesEnabled;
                Objects.requireNonNull(billingClient.billingConfig);
                Objects.requireNonNull(billingClient.billingConfig);
                boolean alternativeBilling = billingClient.alternativeBillingEnabled;
                String libraryVersion = billingClient.libraryVersion;
                // Each optional key is written only when its value is set, so the bundle carries
                // only what the flow actually specifies.
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                int prorationMode = flowParams.subscriptionUpdateParams.prorationMode;
                if (prorationMode != 0) {
                    extraParams.putInt("prorationMode", prorationMode);
                }

                if (!TextUtils.isEmpty(flowParams.obfuscatedAccountId)) {
                    extraParams.putString("accountId", flowParams.obfuscatedAccountId);
                }

                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                    extraParams.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                }

                if (flowParams.offerPersonalized) {
                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                }

                if (!TextUtils.isEmpty(null)) {
                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                }

                if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.oldPurchaseToken)) {
                    extraParams.putString("oldSkuPurchaseToken", flowParams.subscriptionUpdateParams.oldPurchaseToken);
                }

                if (!TextUtils.isEmpty(null)) {
                    extraParams.putString("oldSkuPurchaseId", null);
                }

                if (!TextUtils.isEmpty(flowParams.subscriptionUpdateParams.originalExternalTransactionId)) {
                    extraParams.putString("originalExternalTransactionId", flowParams.subscriptionUpdateParams.originalExternalTransactionId);
                }

                if (!TextUtils.isEmpty(null)) {
                    extraParams.putString("paymentsPurchaseParams", null);
                }

                if (pendingPurchases) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }

                if (alternativeBilling) {
                    extraParams.putBoolean("enableAlternativeBilling", true);
                }

                // One branch fills the bundle from SKU details and the other from product params.
                // With the empty SKU list built above, the product branch is taken.
                if (!productDetailsParamsList2.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator skuDetailsIterator = productDetailsParamsList2.iterator();
                    if (skuDetailsIterator.hasNext()) {
                        Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (productDetailsParamsList2.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(productDetailsParamsList2.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsParamsList2.size() - 1);
                        if (1 < productDetailsParamsList2.size()) {
                            Objects.requireNonNull((SkuDetails) productDetailsParamsList2.get(1));
                            throw null;
                        }
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    ArrayList<String> additionalSkus = new ArrayList<>(products.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(products.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();

                    // Walks the products in order. detailsToken is added only when non-empty, but
                    // offerToken is added every time, even when null, so the offer list stays
                    // index-aligned with products. Entries from index 1 on go into additionalSkus
                    // and additionalSkuTypes, because the first product is passed to the task
                    // separately. For example, products A, B, C give additionalSkus [B, C].
                    for (int index = 0; index < products.size(); index++) {
                        ProductDetailsParams productParams = (ProductDetailsParams) products.get(index);
                        ProductListing product = productParams.productDetails;
                        if (!product.detailsToken.isEmpty()) {
                            skuDetailsTokens.add(product.detailsToken);
                        }

                        offerTokens.add(productParams.offerToken);

                        if (!TextUtils.isEmpty(product.serializedDocId)) {
                            serializedDocIds.add(product.serializedDocId);
                        }

                        if (index > 0) {
                            additionalSkus.add(((ProductDetailsParams) products.get(index)).productDetails.productId);
                            additionalSkuTypes.add(((ProductDetailsParams) products.get(index)).productDetails.productType);
                        }
                    }

                    // This branch always writes SKU_OFFER_ID_TOKEN_LIST, so on a client without
                    // offerTokenListSupported the check below fails whenever product params were
                    // used.
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }

                    if (!serializedDocIds.isEmpty()) {
                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }

                    if (!additionalSkus.isEmpty()) {
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }

                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenListSupported) {
                    billingResult = b_2.n;
                    billingClient.logEvent(BillingEvents.create(21, 2, billingResult));
                    billingClient.deliverResult(billingResult);
                    continue;
                }

                if (skuDetails != null) {
                    throw null;
                }

                boolean hasPackageName;
                // hasPackageName is kept for the apiVersion choice below.
                if (!TextUtils.isEmpty(firstProductParams.productDetails.getPackageName())) {
                    extraParams.putString("skuPackageName", firstProductParams.productDetails.getPackageName());
                    hasPackageName = true;
                } else {
                    hasPackageName = false;
                }

                if (!TextUtils.isEmpty(null)) {
                    extraParams.putString("accountName", null);
                }

                // A non-empty PROXY_PACKAGE extra on the host's intent is forwarded together with
                // that package's versionName. If the package manager cannot find the package, the
                // text "package not found" is sent instead.
                Intent hostIntent = hostActivity.getIntent();
                if (hostIntent == null) {
                    BillingUtils.logWarning("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(hostIntent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = hostIntent.getStringExtra("PROXY_PACKAGE");
                    extraParams.putString("proxyPackage", proxyPackage);

                    try {
                        extraParams.putString("proxyPackageVersion",
                                billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        extraParams.putString("proxyPackageVersion", "package not found");
                    }
                }

                // The first matching rule wins. 17 applies when productDetailsSupported is true
                // and there are products; otherwise 15 applies when skuPackageNameSupported is
                // true and a package name was set; otherwise 9 applies when
                // pendingPurchasesEnabled is true; otherwise 6. For example,
                // productDetailsSupported false, skuPackageNameSupported true and package "x" give
                // 15.
                int apiVersion = billingClient.productDetailsSupported && !products.isEmpty() ? 17
                        : billingClient.skuPackageNameSupported && hasPackageName ? 15
                        : billingClient.pendingPurchasesEnabled ? 9 : 6;

                errorCode = 78;
                buyIntentTask = new ExtraParamsBuyIntentTask(billingClient, apiVersion, firstProductId, firstProductType, flowParams, extraParams);
                handler = billingClient.handler;
            } else {
                errorCode = 80;
                buyIntentTask = new BuyIntentTask(billingClient, firstProductId, firstProductType);
                handler = billingClient.handler;
            }

            // A null future means the task was never submitted, which is logged with event code 25
            // below.
            Future future = billingClient.submit(buyIntentTask, 5000L, null, handler);

            int logCode;
            try {
                if (future == null) {
                    billingResult = b_2.i;
                    billingClient.logEvent(BillingEvents.create(25, 2, billingResult));
                    billingClient.deliverResult(billingResult);
                    continue;
                }

                // Blocks the calling thread for up to 5000 ms while the buy intent is fetched.
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = BillingUtils.getResponseCode(buyIntentBundle, "BillingClient");
                String debugMessage = BillingUtils.getDebugMessage(buyIntentBundle, "BillingClient");
                // A non-zero response code becomes the delivered result. The event code switches
                // to 23 only when a bundle came back; otherwise it keeps 78 or 80.
                if (responseCode != 0) {
                    BillingUtils.logWarning("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    billingResult = b_2.a(responseCode, debugMessage);
                    if (buyIntentBundle != null) {
                        errorCode = 23;
                    }

                    billingClient.logEvent(BillingEvents.create(errorCode, 2, billingResult));
                    billingClient.deliverResult(billingResult);
                    continue;
                }

                // On success, the PendingIntent is handed to ProxyBillingActivity under
                // "BUY_INTENT". The continue skips the shared log-and-deliver step at the end of
                // the loop body.
                Intent proxyIntent = new Intent(hostActivity, ProxyBillingActivity.class);
                proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                hostActivity.startActivity(proxyIntent);
                billingResult = b_2.h;
                continue;
            } catch (TimeoutException | CancellationException e) {
                BillingUtils.logException("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                logCode = 4;
                billingResult = b_2.j;
            } catch (Exception e) {
                BillingUtils.logException("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                logCode = 5;
                billingResult = b_2.i;
            }

            billingClient.logEvent(BillingEvents.create(logCode, 2, billingResult));
            billingClient.deliverResult(billingResult);
        }
    }

    /**
     * productId is fixed here, so this launcher only ever acts on "purchase_app" listings.
     */
    public BillingFlowLauncher(MainActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.productId = "purchase_app";
        this.hostActivity = hostActivity;
    }
}
