package billing;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.fenrivan.prepmathstrivia.QuizActivity;

import data.QuizData;

/**
 * Shows the rewarded video; its reward takes one strike off, and the bulb is not offered again on
 * this question.
 */
public final class WatchAdListener implements DialogInterface.OnClickListener {
    public final QuizActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final QuizActivity quiz = this.activity;
        if (quiz.rewardedVideoAd == null) {
            quiz.bulbButton.setEnabled(false);
            quiz.bulbButton.setVisibility(View.GONE);
            return;
        }
        quiz.rewardedVideoAd.show(quiz, reward -> {
            QuizActivity.strikes--;
            // Slots up to the strike count show a strike taken, the others an empty slot.
            ImageView[] slots = {quiz.strike1Image, quiz.strike2Image, quiz.strike3Image};
            for (int i = 0; i < slots.length; i++) {
                slots[i].setImageResource(QuizData.strikeImages[i < QuizActivity.strikes ? 2 : 3]);
            }
            quiz.rewardQuestionIndex = quiz.questionIndex;
            quiz.bulbButton.setEnabled(false);
            quiz.bulbButton.setVisibility(View.GONE);
            // An ad is shown once; the next one is loaded.
            quiz.rewardedVideoAd = null;
            quiz.loadRewardedAd();
        });
    }

    public WatchAdListener(QuizActivity activity) {
        this.activity = activity;
    }
}
