/*
 * Drives a QuizActivity under Robolectric to check its ads. It covers the adaptive banner, the
 * interstitial and rewarded ads it loads, the non-personalized request flag, and the bulb that
 * offers a rewarded video to clear a strike. Each test gets a fresh quiz from the field
 * initializer, with the static interstitial cleared and strikes reset to zero before the activity
 * starts. Helpers answer through the visible option buttons and advance the main looper frame by
 * frame so the quiz's delayed steps and dialog clicks run. Static state on QuizActivity, such as
 * strikes and interstitialRequest, is read directly.
 */
package com.fenrivan.prepmathstrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own quiz here.
     */
    private final QuizActivity quiz = start();

    private static QuizActivity start() {
        // Cleared before the start, so the non-null interstitial check in
        // quizShowsAdaptiveBannerAndLoadsAds proves this start loaded it rather than an earlier
        // test.
        QuizActivity.interstitialAd = null;
        return Device.startQuiz();
    }

    /** Taps the visible button showing the right answer and waits for the next question. */
    private void answerRight() {
        Device.option(quiz, true).performClick();
        // Advancing 1100 ms at 16 ms frames runs about 69 frames, so the quiz's move to the next
        // question must fall within that time.
        Device.advance(1100);
    }

    /** Taps a visible wrong answer not tapped yet on this question, moving on a question if none is left. */
    private void answerWrong() {
        String[] texts = {quiz.answerA, quiz.answerB, quiz.answerC, quiz.answerD};
        // The wrongA to wrongD flags say which options were already tapped; an option is picked
        // only if it is visible, untapped and not the correct text.
        boolean[] tapped = {quiz.wrongA, quiz.wrongB, quiz.wrongC, quiz.wrongD};
        for (int i = 0; i < 4; i++) {
            if (Device.options(quiz)[i].getVisibility() == View.VISIBLE && !tapped[i] && !texts[i].equals(quiz.correctAnswer)) {
                Device.options(quiz)[i].performClick();
                return;
            }
        }
        // If no wrong option is left, as on a question whose wrong answers are all used, this
        // answers right to reach a new question and tries again; the recursion ends at the first
        // question with an untapped wrong option.
        answerRight();
        answerWrong();
    }

    private ImageView bulb() {
        return quiz.findViewById(R.id.bulbbutton);
    }

    /** Taps the bulb and returns the dialog it opens. */
    private AlertDialog tapBulb() {
        bulb().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Watch A Reward Video To Clear A Strike", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void assertBulbBlinks() {
        assertEquals(View.VISIBLE, bulb().getVisibility());
        assertTrue(bulb().isEnabled());
        // The cast throws if the bulb shows a still image instead of the 20-frame animation.
        assertEquals(20, ((AnimationDrawable) bulb().getDrawable()).getNumberOfFrames());
    }

    @Test
    public void quizShowsAdaptiveBannerAndLoadsAds() {
        int widthDp = quiz.getResources().getConfiguration().screenWidthDp;
        ViewGroup container = quiz.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(widthDp, banner.getAdSize().getWidth());
        // For example, widthDp 360 at density 2.625 must measure Math.round(945.0) = 945 px.
        assertEquals(Math.round(widthDp * quiz.getResources().getDisplayMetrics().density), banner.getMeasuredWidth());
        assertNotNull(MobileAds.getInitializationStatus());
        assertNotNull(QuizActivity.interstitialAd);
    }

    @Test
    public void adsAskForNonPersonalizedAdsOnlyOnceAdsDataIsRestricted() {
        // Before any consent flag is stored, the request carries no "npa" extra.
        assertNull(QuizActivity.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // commit writes synchronously, so the second start below builds its request with euconsent
        // already set to 1.
        quiz.getSharedPreferences("2131820587_MyPreferences", 0).edit().putInt("euconsent", 1).commit();
        Device.startQuiz();
        assertEquals("1", QuizActivity.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void bulbVideoClearsAStrikeOnceAndCancelChangesNothing() {
        // Option A is hidden on questions with fewer options, so right answers skip ahead until A
        // shows.
        while (quiz.optionAButton.getVisibility() != View.VISIBLE) {
            answerRight(); // a four-option question leaves three wrong answers to give
        }
        answerWrong();
        assertEquals(1, QuizActivity.strikes);
        assertBulbBlinks();

        AlertDialog dialog = tapBulb();
        // Cancel must leave both the strike and the bulb as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.advance(100); // the dialog's click messages wait behind the next frame's layout
        assertFalse(dialog.isShowing());
        assertEquals(1, QuizActivity.strikes);
        assertEquals(View.VISIBLE, bulb().getVisibility());

        answerWrong();
        assertEquals(2, QuizActivity.strikes);
        assertBulbBlinks();
        Device.advance(1000); // a moment passes before the tap
        // Kept to check that showing it leads to a newly loaded ad instead of reusing this one.
        RewardedAd shown = quiz.rewardedVideoAd;
        tapBulb().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.advance(100);
        assertEquals(1, QuizActivity.strikes);
        assertEquals(View.GONE, bulb().getVisibility());
        assertFalse(bulb().isEnabled());
        Device.advance(2000); // the earlier strike fades have ended and keep the redraw
        int[] slots = {R.id.Strike1image, R.id.Strike2image, R.id.Strike3image};
        for (int i = 0; i < 3; i++) {
            ImageView slot = quiz.findViewById(slots[i]);
            // For i = 0 the expected resource is strike_taken; for i = 1 and 2 it is strike_empty,
            // matching one strike left.
            assertEquals(i < 1 ? R.drawable.strike_taken : R.drawable.strike_empty, shadowOf(slot.getDrawable()).getCreatedFromResId());
        }
        assertNotNull(quiz.rewardedVideoAd);
        assertNotSame(shown, quiz.rewardedVideoAd);

        answerWrong(); // the same question's third option
        // The bulb stays gone: once used, it is not offered again on the same question.
        assertEquals(2, QuizActivity.strikes);
        assertEquals(View.GONE, bulb().getVisibility());
    }

    @Test
    public void withNoAdLoadedWrongAnswerHidesBulbAndAsksForAnAd() {
        // With no rewarded ad, a wrong answer hides the bulb; the 100 ms advance then lets the
        // quiz's new ad request complete.
        quiz.rewardedVideoAd = null;
        answerWrong();
        assertEquals(1, QuizActivity.strikes);
        assertEquals(View.GONE, bulb().getVisibility());
        assertNull(quiz.rewardedVideoAd);
        Device.advance(100);
        assertNotNull(quiz.rewardedVideoAd);
    }

    @Test
    public void newQuestionOffersBulbOnlyAtOneOrTwoStrikesAndThirdStrikeEndsQuiz() {
        answerRight();
        assertNotNull(quiz.rewardedVideoAd);
        // At zero strikes a new question keeps the bulb hidden.
        assertEquals(View.GONE, bulb().getVisibility());

        answerWrong();
        // Kept to prove the next question installs a new blinking drawable.
        Object blink = bulb().getDrawable();
        answerRight();
        assertEquals(1, QuizActivity.strikes);
        assertBulbBlinks();
        assertNotSame(blink, bulb().getDrawable());

        answerWrong();
        assertEquals(2, QuizActivity.strikes);
        answerWrong();
        assertEquals(3, QuizActivity.strikes);
        assertEquals(View.GONE, bulb().getVisibility());
        // The third strike finishes the quiz and starts ResultsActivity carrying the strike count.
        assertTrue(quiz.isFinishing());
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(3, results.getIntExtra("totalStrikes", 0));
    }
}
