package app.billing;

import q5.f4_2;

/**
 * Implementing classes inherit broadcastActions; its array alternates each action string with its
 * action type, giving three pairs.
 */
public interface BillingConstants {

    // Billing broadcast actions paired with the action type each one stands for.
    q5.r_2 broadcastActions =
            q5.r_2.c(
                    3,
                    new Object[]{
                            "com.android.vending.billing.PURCHASES_UPDATED",
                            f4_2.PURCHASES_UPDATED_ACTION,
                            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
                            f4_2.LOCAL_PURCHASES_UPDATED_ACTION,
                            "com.android.vending.billing.ALTERNATIVE_BILLING",
                            f4_2.ALTERNATIVE_BILLING_ACTION
                    }, null
            );
}
