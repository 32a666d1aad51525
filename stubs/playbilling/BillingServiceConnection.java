// Stand-in for Play Billing's connection to the store's billing service.
package playbilling;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;
import com.android.vending.billing.IInAppBillingService;

import app.billing.BillingEvents;
import app.billing.BillingSetupCallback;
import app.billing.PlayBillingClient;
import billingutil.BillingUtils;

public class BillingServiceConnection implements ServiceConnection {
    private final PlayBillingClient client;
    private final BillingSetupCallback listener;

    public BillingServiceConnection(PlayBillingClient client, BillingSetupCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingUtils.debug("BillingClient", "Billing service connected.");
        client.service = IInAppBillingService.asInterface(binder);
        if (client.submit(this::setUp, 30000L, () -> {
            client.connectionState = 0;
            client.service = null;
            client.logEvent(BillingEvents.create(26, 6, b_2.j));
            listener.onBillingSetupFinished(b_2.j);
        }, client.getResultHandler()) == null) {
            BillingResult result = client.getFailureResult();
            client.logEvent(BillingEvents.create(25, 6, result));
            listener.onBillingSetupFinished(result);
        }
    }

    /** Asks the store which features it supports, then reports the setup on the main thread. */
    private Object setUp() {
        BillingResult result;
        try {
            IInAppBillingService store = client.service;
            String packageName = client.context.getPackageName();
            int code = store.isBillingSupported(3, packageName, "inapp");
            if (code == 0) {
                client.subscriptionsSupported = store.isBillingSupported(5, packageName, "subs") == 0;
                client.extraParamsSupported = store.isBillingSupported(6, packageName, "inapp") == 0;
                client.canAcknowledge = store.isBillingSupported(9, packageName, "inapp") == 0;
                client.skuPackageNameSupported = store.isBillingSupported(15, packageName, "inapp") == 0;
                boolean productDetails = store.isBillingSupported(17, packageName, "inapp") == 0;
                client.productDetailsSupported = productDetails;
                client.multiItemSupported = productDetails;
                client.offerTokenListSupported = productDetails;
                client.connectionState = 2;
                client.reportSuccess(BillingEvents.createSuccess(6));
                result = b_2.h;
            } else {
                client.connectionState = 0;
                client.service = null;
                result = new BillingResult(code, "Billing is not supported.");
                client.logEvent(BillingEvents.create(30, 6, result));
            }
        } catch (Exception e) {
            BillingUtils.logException("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            client.connectionState = 0;
            client.service = null;
            result = b_2.i;
            client.logEvent(BillingEvents.create(42, 6, result));
        }
        final BillingResult setupResult = result;
        client.getResultHandler().post(() -> listener.onBillingSetupFinished(setupResult));
        return null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Here a disconnect only clears the service and the connection state. Play Billing also
        // tells its state listener, through onBillingServiceDisconnected.
        BillingUtils.logWarning("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.connectionState = 0;
    }
}
