// Stand-in for the Ads tokenizer and word hash.
package fingerprint;

import java.util.ArrayList;
import java.util.List;

public final class Tokenizer {
    // Splits on whitespace, and on punctuation too unless keepPunctuation; empty tokens are dropped.
    public static String[] split(String line, boolean keepPunctuation) {
        List<String> words = new ArrayList<>();
        for (String word : line.split(keepPunctuation ? "\\s+" : "[\\s\\p{Punct}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words.toArray(new String[0]);
    }

    public static int wordHash(String word) {
        return word.hashCode();
    }
}
