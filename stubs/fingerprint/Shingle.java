// Stand-in for the Ads fingerprint queue entry: an n-gram and its hash.
package fingerprint;

public final class Shingle {
    final long hash;
    public final String text;

    Shingle(long hash, String text) {
        this.hash = hash;
        this.text = text;
    }
}
