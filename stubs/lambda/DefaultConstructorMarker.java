// Stand-in for the language runtime's marker type that tells a synthetic constructor apart (here the four-argument BillingEventLogger one).
package lambda;

public final class DefaultConstructorMarker {
}
