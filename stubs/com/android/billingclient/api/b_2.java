// Stand-in for Play Billing's shared BillingResult constants.
package com.android.billingclient.api;

/**
 * Shared billing results: -2 unsupported feature, -1 disconnected, -3 timeout, 3 unavailable, 5
 * misuse, 0 success; a() builds a fresh one each call.
 */
public final class b_2 {
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult e = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult f = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult h = new BillingResult(0, "");
    public static final BillingResult i = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult j = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult k = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult m = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult n = new BillingResult(-2, "Client does not support offer token lists.");
    public static final BillingResult o = new BillingResult(-2, "Client does not support ProductDetails.");
    public static final BillingResult q = new BillingResult(5, "No valid listener for purchase updates.");

    public static BillingResult a(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }
}
