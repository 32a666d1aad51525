// Stand-in for the Play Store's billing service (the host's part): keeps purchases in memory.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves billing calls in-process from an in-memory map of purchases keyed by token, so held
 * purchases last only as long as this object. No store server is reached.
 */
public class InAppBillingService extends Binder implements IInAppBillingService {
    /** The highest billing API version this store answers. */
    public static final int MAX_API_VERSION = 17;

    private final Context context;
    /** Held purchases by purchase token. */
    private final Map<String, JSONObject> purchases = new LinkedHashMap<>();

    public InAppBillingService(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Records that the user owns the product, as a purchase made earlier on the device would; answers the purchase JSON. */
    public synchronized String recordPurchase(String packageName, String productId) {
        try {
            // The order id and token number are the held count plus one, so the first purchase of
            // "coins" by "com.x" gets the token "com.x.coins.1".
            JSONObject purchase = new JSONObject()
                    .put("orderId", "GPA." + (purchases.size() + 1))
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", packageName + "." + productId + "." + (purchases.size() + 1))
                    .put("acknowledged", false);
            purchases.put(purchase.getString("purchaseToken"), purchase);
            return purchase.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean knownType = "inapp".equals(type) || "subs".equals(type);
        // Answers 0 for "inapp" or "subs" at versions 3 to 17, and 3 otherwise.
        return apiVersion >= 3 && apiVersion <= MAX_API_VERSION && knownType ? 0 : 3;
    }

    @Override
    public Bundle getProductDetails(int apiVersion, String packageName, String type, Bundle request) {
        ArrayList<String> ids = request.getStringArrayList("ITEM_ID_LIST");
        if (ids == null || apiVersion > MAX_API_VERSION) {
            return response(5, "Invalid product details request.");
        }
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String id : ids) {
                JSONObject product = new JSONObject()
                        .put("productId", id)
                        .put("type", type)
                        .put("packageName", packageName)
                        .put("title", id)
                        .put("skuDetailsToken", "details:" + packageName + ":" + id);
                if ("inapp".equals(type)) {
                    product.put("oneTimePurchaseOfferDetails", new JSONObject().put("offerIdToken", "offer:" + id));
                }
                details.add(product.toString());
            }
        } catch (JSONException e) {
            return response(6, e.getMessage());
        }
        Bundle answer = response(0, "");
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** Answers a buy intent for the host's purchase screen, or 7 when the product is already owned. */
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, Bundle extraParams) {
        // Any held purchase of the same product and package blocks a new buy, whatever its type or
        // acknowledgement, until it is consumed.
        for (JSONObject purchase : purchases.values()) {
            if (purchase.optString("productId").equals(productId) && purchase.optString("packageName").equals(packageName)) {
                return response(7, "Item is already owned.");
            }
        }
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .putExtra("packageName", packageName)
                .putExtra("productId", productId)
                .putExtra("type", type);
        Bundle answer = response(0, "");
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        // Only "inapp" history is answered; "subs" always gives an empty list.
        if ("inapp".equals(type)) {
            for (JSONObject purchase : purchases.values()) {
                if (purchase.optString("packageName").equals(packageName)) {
                    data.add(purchase.toString());
                }
            }
        }
        Bundle answer = response(0, "");
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    @Override
    public synchronized Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return purchases.remove(purchaseToken) == null ? response(8, "Item is not owned.") : response(0, "");
    }

    @Override
    public synchronized Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken) {
        JSONObject purchase = purchases.get(purchaseToken);
        if (purchase == null) {
            return response(8, "Item is not owned.");
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            return response(6, e.getMessage());
        }
        return response(0, "");
    }

    private static Bundle response(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", message);
        return bundle;
    }
}
