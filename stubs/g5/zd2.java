// Stand-in for the Ads fingerprint queue order: by hash, then by text; the head is the weakest entry.
package g5;

import java.util.Comparator;

public final class zd2 implements Comparator<mk> {
    @Override
    public int compare(mk first, mk second) {
        int byHash = Long.compare(first.hash, second.hash);
        return byHash != 0 ? byHash : first.b.compareTo(second.b);
    }
}
