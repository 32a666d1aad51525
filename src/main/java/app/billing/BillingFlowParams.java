package app.billing;

import java.util.ArrayList;

/**
 * Mutable holder with public fields; nothing here checks their values.
 */
public final class BillingFlowParams {

    public boolean productsHavePackageName;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams subscriptionUpdateParams;
    public billingutil.FixedList productDetailsParamsList;
    public ArrayList skuDetailsList;
    public boolean offerPersonalized;

    public static final class ProductDetailsParams{

        public final ProductListing productDetails;
        public final String offerToken;

        /**
         * Copies both references once, so later changes to the builder do not reach these params.
         */
        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }
        public static final class Builder{
            public ProductListing productDetails;
            public String offerToken;
        }

    }


    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public String originalExternalTransactionId;
        /**
         * prorationMode starts at zero, while oldPurchaseToken and originalExternalTransactionId start
         * null.
         */
        public int prorationMode = 0;
    }

}
