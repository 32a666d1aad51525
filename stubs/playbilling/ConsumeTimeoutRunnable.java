// Stand-in for Play Billing's timeout answer to a consume request.
package playbilling;

import com.android.billingclient.api.b_2;

import app.billing.BillingEvents;
import app.billing.PlayBillingClient;

public class ConsumeTimeoutRunnable implements Runnable {
    private final PlayBillingClient client;
    private final RetryCallback listener;
    private final ConsumeParams params;

    public ConsumeTimeoutRunnable(PlayBillingClient client, RetryCallback listener, ConsumeParams params) {
        this.client = client;
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        client.logEvent(BillingEvents.create(24, 4, b_2.j));
        listener.onConsumeResponse(b_2.j, params.token);
    }
}
