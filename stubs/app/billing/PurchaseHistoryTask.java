// Stand-in for Play Billing's purchase history request.
package app.billing;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import billingutil.BillingUtils;

public class PurchaseHistoryTask implements Callable<Object> {
    private final PlayBillingClient client;
    private final String productType;
    private final PurchaseHistoryCallback callback;

    public PurchaseHistoryTask(PlayBillingClient client, String productType, PurchaseHistoryCallback callback) {
        this.client = client;
        this.productType = productType;
        this.callback = callback;
    }

    /** Reads every page of the history, then answers on the main thread. */
    @Override
    public Object call() {
        BillingResult result = b_2.h;
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        String continuationToken = null;
        try {
            do {
                Bundle page = client.service.getPurchaseHistory(11, client.context.getPackageName(), productType, continuationToken);
                BillingResult pageResult = BillingUtils.getBillingResult(page, PlayBillingClient.TAG);
                if (pageResult.a != 0) {
                    result = pageResult;
                    client.logEvent(BillingEvents.create(23, 11, result));
                    records = null;
                    break;
                }
                // Only the purchase data list is read here; Play Billing's history also pairs each
                // record with its entry in the signature list.
                for (String json : page.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                    records.add(new PurchaseHistoryRecord(json));
                }
                continuationToken = page.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (Exception e) {
            BillingUtils.logException(PlayBillingClient.TAG, "Got exception trying to get purchase history; try to reconnect", e);
            result = b_2.i;
            client.logEvent(BillingEvents.create(43, 11, result));
            records = null;
        }
        final BillingResult answer = result;
        final List<PurchaseHistoryRecord> answerRecords = records;
        client.getResultHandler().post(() -> callback.onPurchaseHistoryResponse(answer, answerRecords));
        return null;
    }
}
