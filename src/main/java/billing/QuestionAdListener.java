/*
 * Receives the result of an interstitial ad load and stores it in QuizActivity's static slot,
 * where the quiz screen reads it; the activity passed in is only kept in a field here.
 */
package billing;

import android.util.Log;

import com.fenrivan.prepmathstrivia.QuizActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial in QuizActivity.interstitialAd, or clears it when the load fails.
 */
public final class QuestionAdListener extends InterstitialAdLoadCallback {
    public final QuizActivity activity;

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        QuizActivity.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Nulling the static field means readers see no ad after a failed load, even if an earlier
        // load had stored one.
        QuizActivity.interstitialAd = null;
        Log.d("QuizActivity", error.getMessage());
    }

    public QuestionAdListener(QuizActivity activity) {
        this.activity = activity;
    }
}
