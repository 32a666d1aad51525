// Stand-in for the Ads fingerprint queue order: by hash, then by text; the head is the weakest entry.
package fingerprint;

import java.util.Comparator;

public final class ShingleOrder implements Comparator<Shingle> {
    @Override
    public int compare(Shingle first, Shingle second) {
        int byHash = Long.compare(first.hash, second.hash);
        return byHash != 0 ? byHash : first.text.compareTo(second.text);
    }
}
