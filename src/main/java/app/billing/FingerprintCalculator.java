package app.billing;

import android.util.Base64OutputStream;

import g5.cq;
import g5.h2_2;
import g5.ik;
import g5.jk;
import g5.kk;
import g5.mk;
import g5.zd2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.PriorityQueue;

public final class FingerprintCalculator {
    public final Object hasher;
    public final int size;

    public FingerprintCalculator(com.android.billingclient.api.a_2 hasher, int size){
        this.hasher = hasher;
        this.size = size;
    }

    public FingerprintCalculator(int size) {
        this.hasher = new kk();
        this.size = size;
    }

    public final String computeFingerprint(ArrayList list) {
        StringBuilder readStart = new StringBuilder();
        int count = list.size();

        for(int i = 0; i < count; ++i) {
            // Locale.US lowercasing keeps the fingerprint independent of the device locale; in
            // Turkish, "I" would become a dotless ı.
            readStart.append(((String)list.get(i)).toLowerCase(Locale.US));
            readStart.append('\n');
        }

        String[] lines = readStart.toString().split("\n");
        if (lines.length != 0) {
            h2_2 output = new h2_2(2);
            int capacity = this.size;
            PriorityQueue queue = new PriorityQueue(capacity, new zd2());

            for(int i = 0; i < lines.length; ++i) {
                String[] words = jk.b(lines[i], false);
                if (words.length != 0) {
                    int maxSize = this.size;
                    int length = words.length;
                    // A line with fewer than six words is hashed whole, once.
                    if (length < 6) {
                        long hash = cq.k(words, length);
                        cq.i(maxSize, hash, cq.g(words, 0, length), length, queue);
                    } else {
                        long hash = cq.k(words, 6);
                        cq.i(maxSize, hash, cq.g(words, 0, 6), 6, queue);

                        // Rolling hash over every run of six consecutive words.
                        for(int start = 1; start < words.length - 5; ++start) {
                            int removed = jk.a(words[start - 1]);
                            int added = jk.a(words[start + 5]);
                            String ngram = cq.g(words, start, 6);
                            long multiplier = cq.b(16785407L, 5);
                            // All arithmetic is modulo 1073807359, and longs keep products under
                            // about 2^54 from overflowing. Adding the modulus before subtracting
                            // keeps the difference nonnegative.
                            long shifted = (hash + 1073807359L - (removed + 2147483647L) % 1073807359L * multiplier % 1073807359L)
                                    % 1073807359L * 16785407L % 1073807359L;
                            hash = ((added + 2147483647L) % 1073807359L + shifted) % 1073807359L;
                            cq.i(maxSize, hash, ngram, words.length, queue);
                        }
                    }
                }
            }

            // A PriorityQueue iterator follows heap order, not sorted order.
            for (mk entry : (PriorityQueue<mk>) queue) {
                try {
                    byte[] bytes = ((ik) this.hasher).b(entry.b);
                    ((Base64OutputStream)output.y).write(bytes);
                    continue;
                } catch (IOException e) {
                    w3.l_2.e("Error while writing hash to byteStream", e);
                }
                // A write failure ends the loop, and hashes already written stay in the output.
                break;
            }

            return output.toString();
        } else {
            return "";
        }
    }

}
