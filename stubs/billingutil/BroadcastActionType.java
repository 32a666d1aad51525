// Stand-in for Play Billing's billing broadcast action type.
package billingutil;

public enum BroadcastActionType {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
