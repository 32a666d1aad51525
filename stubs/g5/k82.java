// Stand-in for Tink's Serialization.
package g5;

public interface k82 {
}
