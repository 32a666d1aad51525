// Stand-in for Play Billing's BillingClient: talks to the Play Store's billing service.
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import billingutil.BillingUtils;
import billingutil.BroadcastActionType;
import diagnostics.BillingEvent;
import diagnostics.BillingSuccessEvent;
import diagnostics.ClientInfo;
import playbilling.BillingServiceConnection;
import playbilling.PurchaseUpdateListener;
import setup.ClientHelper;

public class PlayBillingClient {
    static final String TAG = "BillingClient";

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int connectionState;
    public BillingServiceConnection serviceConnection;
    public volatile IInAppBillingService service;
    public final Context context;
    public final String libraryVersion = "7.0.0";
    public final Object billingConfig;
    public final boolean pendingPurchasesEnabled = true;
    /**
     * Fixed false, and onReceive drops every alternative-billing broadcast; the real client's
     * builder can enable alternative billing.
     */
    public final boolean alternativeBillingEnabled = false;
    public volatile boolean subscriptionsSupported;
    public volatile boolean extraParamsSupported;
    public volatile boolean multiItemSupported;
    public volatile boolean productDetailsSupported;
    public volatile boolean offerTokenListSupported;
    public volatile boolean skuPackageNameSupported;
    public volatile boolean canAcknowledge;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PurchaseBroadcast purchaseBroadcast;
    /** Keeps a diagnostic record of each call. */
    public final BillingEventLogger logger;
    /** Runs the calls to the store, one at a time; null once the connection has ended. */
    public volatile ExecutorService executor = Executors.newSingleThreadExecutor();

    public PlayBillingClient(ClientHelper config, Context context, PurchaseUpdateListener listener) {
        this.billingConfig = config;
        this.context = context.getApplicationContext();
        this.purchaseBroadcast = new PurchaseBroadcast(listener);
        this.logger = new BillingEventLogger(this.context, new ClientInfo(this.context.getPackageName(), libraryVersion));
        IntentFilter filter = new IntentFilter();
        for (Object action : BillingConstants.broadcastActions.keySet()) {
            filter.addAction((String) action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(purchaseBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(purchaseBroadcast, filter);
        }
    }

    public boolean isReady() {
        return connectionState == 2 && service != null;
    }

    public void logEvent(BillingEvent event) {
        logger.logEvent(event);
    }

    public void reportSuccess(BillingSuccessEvent event) {
        logger.logPurchase(event);
    }

    /** Hands a result to the purchases-updated listener on the main thread. */
    public void deliverResult(final BillingResult result) {
        handler.post(() -> purchaseBroadcast.purchasesUpdatedListener.onPurchasesUpdated(result, null));
    }

    /**
     * Runs the task in the background; if it has not finished shortly before timeoutMs, it is
     * cancelled and onTimeout runs on the handler. Answers null when the connection has ended.
     */
    public Future<?> submit(Callable<?> task, long timeoutMs, final Runnable onTimeout, Handler resultHandler) {
        ExecutorService runner = executor;
        if (runner == null) {
            return null;
        }
        final Future<?> future;
        try {
            future = runner.submit(task);
        } catch (RejectedExecutionException e) {
            BillingUtils.logException(TAG, "Async task throws exception!", e);
            return null;
        }
        resultHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                BillingUtils.logWarning(TAG, "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMs * 0.95));
        return future;
    }

    public Handler getResultHandler() {
        return handler;
    }

    /** The result to report when a call could not be started. */
    public BillingResult getFailureResult() {
        return connectionState == 0 || connectionState == 3 ? b_2.i : b_2.c;
    }

    public void queryProductDetails(final ProductQuery query, final ProductListingListener listener) {
        if (!isReady()) {
            logEvent(BillingEvents.create(2, 7, b_2.i));
            // The listener here gets only a list, so every failure shows up as an empty list; the
            // real queryProductDetailsAsync callback also receives a BillingResult.
            listener.onProductDetailsResponse(new ArrayList<>());
            return;
        }
        Future<?> future = submit(() -> {
            ArrayList<String> ids = new ArrayList<>();
            String type = null;
            for (Object entry : query.products) {
                ProductQuery.Product product = (ProductQuery.Product) entry;
                ids.add(product.productId);
                type = product.productType;
            }
            Bundle request = new Bundle();
            request.putStringArrayList("ITEM_ID_LIST", ids);
            final List<ProductListing> listings = new ArrayList<>();
            try {
                Bundle answer = service.getProductDetails(17, context.getPackageName(), type, request);
                BillingResult answerResult = BillingUtils.getBillingResult(answer, TAG);
                if (answerResult.a == 0) {
                    for (String json : answer.getStringArrayList("DETAILS_LIST")) {
                        listings.add(new ProductListing(json));
                    }
                } else {
                    logEvent(BillingEvents.create(23, 7, answerResult));
                }
            } catch (Exception e) {
                BillingUtils.logException(TAG, "queryProductDetails got an exception.", e);
                logEvent(BillingEvents.create(43, 7, b_2.i));
                listings.clear();
            }
            handler.post(() -> listener.onProductDetailsResponse(listings));
            return null;
        }, 30000L, () -> {
            logEvent(BillingEvents.create(24, 7, b_2.j));
            listener.onProductDetailsResponse(new ArrayList<>());
        }, handler);
        if (future == null) {
            logEvent(BillingEvents.create(25, 7, getFailureResult()));
            listener.onProductDetailsResponse(new ArrayList<>());
        }
    }

    public void endConnection() {
        try {
            context.unregisterReceiver(purchaseBroadcast);
        } catch (IllegalArgumentException e) {
            BillingUtils.logWarning(TAG, "Receiver was not registered.");
        }
        if (serviceConnection != null && service != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = null;
        service = null;
        ExecutorService runner = executor;
        executor = null;
        if (runner != null) {
            runner.shutdownNow();
        }
        connectionState = 3;
    }

    /** Receives the store's purchase updates and hands them to the listener. */
    public static final class PurchaseBroadcast extends BroadcastReceiver {
        public final PurchaseUpdateListener purchasesUpdatedListener;

        PurchaseBroadcast(PurchaseUpdateListener listener) {
            this.purchasesUpdatedListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BillingConstants.broadcastActions.get(intent.getAction()) == BroadcastActionType.ALTERNATIVE_BILLING_ACTION) {
                BillingUtils.logWarning(TAG, "Alternative billing is not enabled.");
                return;
            }
            Bundle extras = intent.getExtras();
            BillingResult result = BillingUtils.getBillingResult(extras, TAG);
            List<Purchase> purchases = null;
            ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras == null ? null : extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if (data != null && signatures != null) {
                purchases = new ArrayList<>();
                for (int i = 0; i < data.size() && i < signatures.size(); i++) {
                    try {
                        purchases.add(new Purchase(data.get(i), signatures.get(i)));
                    } catch (JSONException e) {
                        BillingUtils.logWarning(TAG, "Got an exception trying to decode the purchase: " + e);
                    }
                }
            }
            purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
        }
    }
}
