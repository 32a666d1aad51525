/*
 * Builds a text fingerprint from a list of strings. Each string is lowercased, the text is split
 * into lines and each line into words, and runs of up to six words are hashed with a rolling
 * polynomial hash. Each run is offered, with size as the limit, to a priority queue ordered by
 * ShingleOrder. The shingles in the queue are then hashed again with the configured hasher, and
 * their bytes go to a sink whose string form is returned.
 */
package app.billing;

import android.util.Base64;

import fingerprint.Base64Sink;
import fingerprint.Md5NgramHasher;
import fingerprint.NgramHasher;
import fingerprint.RollingHash;
import fingerprint.Shingle;
import fingerprint.ShingleOrder;
import fingerprint.Tokenizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.PriorityQueue;

public final class FingerprintCalculator {
    /**
     * Either the SHA-256 or the MD5 hasher from the constructors; used only through the
     * NgramHasher cast in computeFingerprint.
     */
    public final Object hasher;
    public final int size;

    public FingerprintCalculator(com.android.billingclient.api.Sha256NgramHasher hasher, int size){
        this.hasher = hasher;
        this.size = size;
    }

    public FingerprintCalculator(int size) {
        this.hasher = new Md5NgramHasher();
        this.size = size;
    }

    public final String computeFingerprint(ArrayList list) {
        StringBuilder readStart = new StringBuilder();
        int count = list.size();

        for(int i = 0; i < count; ++i) {
            readStart.append(((String)list.get(i)).toLowerCase(Locale.US));
            readStart.append('\n');
        }

        // Splitting also breaks up input strings that contain newlines. split drops trailing empty
        // strings, so a list of only empty strings gives no lines and returns "", while an empty
        // list gives one empty line.
        String[] lines = readStart.toString().split("\n");
        if (lines.length != 0) {
            Base64Sink output = new Base64Sink(Base64.NO_WRAP);
            int capacity = this.size;
            PriorityQueue queue = new PriorityQueue(capacity, new ShingleOrder());

            for(int i = 0; i < lines.length; ++i) {
                String[] words = Tokenizer.split(lines[i], false);
                if (words.length != 0) {
                    int maxSize = this.size;
                    int length = words.length;
                    // A line under six words yields one shingle of all its words. A six-word line
                    // yields exactly one shingle, and eight words yield three, starting at words
                    // 0, 1 and 2.
                    if (length < 6) {
                        long hash = RollingHash.hashWords(words, length);
                        RollingHash.offer(maxSize, hash, RollingHash.joinWords(words, 0, length), length, queue);
                    } else {
                        long hash = RollingHash.hashWords(words, 6);
                        RollingHash.offer(maxSize, hash, RollingHash.joinWords(words, 0, 6), 6, queue);

                        // Rolling hash over every run of six consecutive words.
                        for(int start = 1; start < words.length - 5; ++start) {
                            int removed = Tokenizer.wordHash(words[start - 1]);
                            int added = Tokenizer.wordHash(words[start + 5]);
                            String ngram = RollingHash.joinWords(words, start, 6);
                            long multiplier = RollingHash.power(16785407L, 5);
                            // Subtracts the outgoing word's value times 16785407^5, adding
                            // 1073807359 first so the difference stays non-negative, then
                            // multiplies by 16785407. Each product is reduced mod 1073807359 and
                            // stays within a long.
                            long shifted = (hash + 1073807359L - (removed + 2147483647L) % 1073807359L * multiplier % 1073807359L)
                                    % 1073807359L * 16785407L % 1073807359L;
                            hash = ((added + 2147483647L) % 1073807359L + shifted) % 1073807359L;
                            RollingHash.offer(maxSize, hash, ngram, words.length, queue);
                        }
                    }
                }
            }

            // PriorityQueue iteration order is unspecified, so hashes are written in heap order,
            // not sorted order.
            for (Shingle entry : (PriorityQueue<Shingle>) queue) {
                try {
                    byte[] bytes = ((NgramHasher) this.hasher).hash(entry.text);
                    output.stream.write(bytes);
                    continue;
                } catch (IOException e) {
                    ads.AdsLog.error("Error while writing hash to byteStream", e);
                }
                // Reached only after an IOException, so writing stops and the result holds just
                // the hashes written so far.
                break;
            }

            return output.toString();
        } else {
            return "";
        }
    }

}
