// Stand-in for a marker type that tells the four-argument BillingEventLogger constructor apart.
package a;

public final class a_2 {
}
