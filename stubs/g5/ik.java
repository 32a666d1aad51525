// Stand-in for the Ads n-gram hasher.
package g5;

public interface ik {
    byte[] b(String text);
}
