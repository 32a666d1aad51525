// Stand-in for an Ads listener whose flag J a BillingEventLogger sets.
package g5;

public class qz0 {
    public boolean J;
}
