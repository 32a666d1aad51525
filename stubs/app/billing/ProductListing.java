// Stand-in for Play Billing's ProductDetails: one product as the store describes it.
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ProductListing {
    public final String productId;
    public final String productType;
    public final List offerDetailsList;
    public final String detailsToken;
    public final String serializedDocId;
    private final String packageName;
    private final OneTimeOffer offerDetails;

    public ProductListing(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        productId = object.getString("productId");
        productType = object.getString("type");
        packageName = object.optString("packageName");
        detailsToken = object.optString("skuDetailsToken");
        serializedDocId = object.optString("serializedDocid", null);
        JSONObject offer = object.optJSONObject("oneTimePurchaseOfferDetails");
        offerDetails = offer == null ? null : new OneTimeOffer(offer.optString("offerIdToken"));
        // Always null here, even for a subscription; Play Billing's ProductDetails fills its
        // subscription offer list from the product's JSON.
        offerDetailsList = null;
    }

    public String getPackageName() {
        return packageName;
    }

    public OneTimeOffer getOfferDetails() {
        return offerDetails;
    }

    /** The offer of a one-time product. */
    public static final class OneTimeOffer {
        public final String offerToken;

        OneTimeOffer(String offerToken) {
            this.offerToken = offerToken;
        }
    }
}
