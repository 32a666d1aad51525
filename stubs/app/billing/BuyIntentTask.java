// Stand-in for Play Billing's buy-intent request without extra parameters.
package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    private final PlayBillingClient client;
    private final String productId;
    private final String productType;

    public BuyIntentTask(PlayBillingClient client, String productId, String productType) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(3, client.context.getPackageName(), productId, productType, null);
    }
}
