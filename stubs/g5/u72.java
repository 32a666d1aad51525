// Stand-in for Tink's type URL bytes held by a proto serialization.
package g5;

public final class u72 {
}
