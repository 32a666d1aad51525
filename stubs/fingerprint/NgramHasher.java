// Stand-in for the Ads n-gram hasher.
package fingerprint;

public interface NgramHasher {
    byte[] hash(String text);
}
