// Stand-in for the Ads tokenizer and word hash.
package g5;

import java.util.ArrayList;
import java.util.List;

public final class jk {
    // Splits on whitespace, and on punctuation too unless keepPunctuation; empty tokens are dropped.
    public static String[] b(String line, boolean keepPunctuation) {
        List<String> words = new ArrayList<>();
        for (String word : line.split(keepPunctuation ? "\\s+" : "[\\s\\p{Punct}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words.toArray(new String[0]);
    }

    public static int a(String word) {
        return word.hashCode();
    }
}
