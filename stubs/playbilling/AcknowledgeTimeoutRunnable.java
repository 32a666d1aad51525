// Stand-in for Play Billing's timeout answer to an acknowledge request.
package playbilling;

import com.android.billingclient.api.b_2;

import app.billing.BillingEvents;
import app.billing.PlayBillingClient;

public class AcknowledgeTimeoutRunnable implements Runnable {
    private final PlayBillingClient client;
    private final AcknowledgeResponseListener listener;

    public AcknowledgeTimeoutRunnable(PlayBillingClient client, AcknowledgeResponseListener listener, int unused) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.logEvent(BillingEvents.create(24, 3, b_2.j));
        listener.onAcknowledgeResponse(b_2.j);
    }
}
