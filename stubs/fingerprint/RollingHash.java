// Stand-in for the Ads rolling-hash helpers; all arithmetic is modulo 1073807359.
package fingerprint;

import java.util.Arrays;
import java.util.Comparator;
import java.util.PriorityQueue;

public final class RollingHash {
    private static final long MODULUS = 1073807359L;

    // Horner hash of the first n words, the first word taking the highest power of 16785407.
    public static long hashWords(String[] words, int n) {
        long hash = 0;
        for (int i = 0; i < n; i++) {
            hash = (hash * 16785407L + (Tokenizer.wordHash(words[i]) + 2147483647L) % MODULUS) % MODULUS;
        }
        return hash;
    }

    public static String joinWords(String[] words, int start, int count) {
        return String.join(" ", Arrays.copyOfRange(words, start, start + count));
    }

    public static long power(long base, int exponent) {
        long power = 1;
        for (int i = 0; i < exponent; i++) {
            power = power * base % MODULUS;
        }
        return power;
    }

    // Keeps the maxSize greatest entries; an entry already kept is not added twice. The word
    // count does not enter the fingerprint.
    public static void offer(int maxSize, long hash, String text, int wordCount, PriorityQueue<Shingle> queue) {
        Shingle entry = new Shingle(hash, text);
        Comparator<? super Shingle> order = queue.comparator();
        for (Shingle kept : queue) {
            if (order.compare(kept, entry) == 0) {
                return;
            }
        }
        if (queue.size() < maxSize) {
            queue.add(entry);
        } else if (order.compare(entry, queue.peek()) > 0) {
            queue.poll();
            queue.add(entry);
        }
    }
}
