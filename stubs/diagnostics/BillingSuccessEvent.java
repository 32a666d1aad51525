// Stand-in for Play Billing's diagnostic record of a successful call.
package diagnostics;

public final class BillingSuccessEvent {
    public final int apiType;

    public BillingSuccessEvent(int apiType) {
        this.apiType = apiType;
    }
}
