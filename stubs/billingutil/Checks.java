// Stand-in for Play Billing's argument checks.
package billingutil;

public final class Checks {
    public static Object checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
