// Stand-in for the Ads fingerprint queue entry: an n-gram and its hash.
package g5;

public final class mk {
    final long hash;
    public final String b;

    mk(long hash, String b) {
        this.hash = hash;
        this.b = b;
    }
}
