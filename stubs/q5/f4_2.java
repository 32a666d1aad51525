// Stand-in for Play Billing's billing broadcast action type.
package q5;

public enum f4_2 {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
