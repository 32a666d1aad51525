// Stand-in for Play Billing's older product details type; the app never receives one.
package com.android.billingclient.api;

public class SkuDetails {
}
