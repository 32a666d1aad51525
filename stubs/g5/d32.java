// Stand-in for Tink's Parameters.
package g5;

public abstract class d32 {
}
