// Stand-in for Play Billing's consume (kind 0) and acknowledge (kind 1) requests.
package playbilling;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

import app.billing.BillingEvents;
import app.billing.PlayBillingClient;
import billingutil.BillingUtils;

public class ConsumeRunnable implements Callable<Object> {
    private final PlayBillingClient client;
    private final ConsumeParams params;
    private final Object listener;
    private final int kind;

    public ConsumeRunnable(PlayBillingClient client, ConsumeParams params, Object listener, int kind) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call() {
        BillingResult result;
        try {
            String packageName = client.context.getPackageName();
            Bundle answer = kind == 0
                    ? client.service.consumePurchase(9, packageName, params.token)
                    : client.service.acknowledgePurchase(9, packageName, params.token);
            result = BillingUtils.getBillingResult(answer, "BillingClient");
            if (result.a != 0) {
                client.logEvent(BillingEvents.create(23, kind == 0 ? 4 : 3, result));
            }
        } catch (Exception e) {
            BillingUtils.logException("BillingClient", "Error consuming or acknowledging purchase!", e);
            result = b_2.i;
            client.logEvent(BillingEvents.create(29, kind == 0 ? 4 : 3, result));
        }
        final BillingResult answerResult = result;
        client.getResultHandler().post(() -> {
            if (kind == 0) {
                ((RetryCallback) listener).onConsumeResponse(answerResult, params.token);
            } else {
                ((AcknowledgeResponseListener) listener).onAcknowledgeResponse(answerResult);
            }
        });
        return null;
    }
}
