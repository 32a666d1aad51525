/*
 * Declares a shared constant that maps billing broadcast action strings to their action types, for
 * every class that implements this interface.
 */
package app.billing;

import billingutil.BroadcastActionType;
import billingutil.RegularImmutableMap;

/**
 * The 3 passed to create matches the three action/type pairs, which the array holds as alternating
 * keys and values.
 */
public interface BillingConstants {

    // Billing broadcast actions paired with the action type each one stands for.
    RegularImmutableMap broadcastActions =
            RegularImmutableMap.create(
                    3,
                    new Object[]{
                            "com.android.vending.billing.PURCHASES_UPDATED",
                            BroadcastActionType.PURCHASES_UPDATED_ACTION,
                            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
                            BroadcastActionType.LOCAL_PURCHASES_UPDATED_ACTION,
                            "com.android.vending.billing.ALTERNATIVE_BILLING",
                            BroadcastActionType.ALTERNATIVE_BILLING_ACTION
                    }, null
            );
}
