/*
 * Robolectric tests for FingerprintCalculator, which turns lines of text into a Base64 string of
 * fixed-width digests of word shingles. It keeps at most the number of digests given to its
 * constructor. Shingles span six words, as eight words giving three and twelve giving seven show.
 * Digests are counted by decoding the Base64 and dividing its length by 4 bytes.
 */
package app.billing;

import static org.junit.Assert.*;

import android.util.Base64;
import com.android.billingclient.api.Sha256NgramHasher;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerprintCalculatorTest {
    private static final String LINE = "one two three four five six seven eight";

    private static String text(FingerprintCalculator calculator, String... lines) {
        return calculator.computeFingerprint(new ArrayList<>(Arrays.asList(lines)));
    }

    private static int digests(FingerprintCalculator calculator, String... lines) {
        // Assumes 4-byte digests, so the Sha256NgramHasher case yields one 8-byte digest that this
        // count reports as 2.
        return Base64.decode(text(calculator, lines), Base64.NO_WRAP).length / 4;
    }

    @Test
    public void keepsTheStrongestShinglesRepeatably() {
        // Eight words give three shingles; two are kept.
        assertEquals(2, digests(new FingerprintCalculator(2), LINE));
        String other = "u v w x y z";
        assertEquals(text(new FingerprintCalculator(2), LINE, other), text(new FingerprintCalculator(2), LINE, other));
        // The strongest shingle does not depend on where it stands.
        assertEquals(text(new FingerprintCalculator(1), LINE, other), text(new FingerprintCalculator(1), other, LINE));
        // The second hasher gives 8-byte digests.
        assertEquals(2, digests(new FingerprintCalculator(new Sha256NgramHasher(), 1), LINE));
    }

    @Test
    public void rollingHashMatchesAFreshOneAndCaseIsIgnored() {
        // The seventh shingle repeats the first, so six distinct shingles remain.
        assertEquals(6, digests(new FingerprintCalculator(10), "A b c d e f a b c d e F"));
    }

    @Test
    public void shortLinesCountOnceAndNoWordsGiveNothing() {
        // Traced: each line under six words gives a single shingle of all its words and the empty
        // line gives none, so two digests result.
        assertEquals(2, digests(new FingerprintCalculator(5), "two words", "", "three more words"));
        assertEquals("", text(new FingerprintCalculator(5)));
        // An empty line adds no shingle, so the output matches having no lines at all.
        assertEquals("", text(new FingerprintCalculator(5), ""));
    }
}
