// Stand-in for Play Billing's buy-intent request with extra parameters.
package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class ExtraParamsBuyIntentTask implements Callable<Bundle> {
    private final PlayBillingClient client;
    private final int apiVersion;
    private final String productId;
    private final String productType;
    private final Bundle extraParams;

    public ExtraParamsBuyIntentTask(PlayBillingClient client, int apiVersion, String productId, String productType, BillingFlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(apiVersion, client.context.getPackageName(), productId, productType, extraParams);
    }
}
