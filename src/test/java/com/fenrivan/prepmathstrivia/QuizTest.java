/*
 * Drives the quiz activity through its questions, scoring, strikes and the hand-off to the results
 * screen. The @Before method gives each test a fresh quiz from Device.startQuiz. Tests compare the
 * screen with the raw questions parsed from data00.json and with the order in
 * QuizData.questionOrder. Answers go through Device.option (true for a right answer), and
 * Device.advance moves the clock so that timed steps run. QuizActivity.strikes is static, so it is
 * shared with whatever else touches the quiz.
 */
package com.fenrivan.prepmathstrivia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.util.List;

import billing.Question;
import data.QuizData;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Replaced before every test by startQuiz.
     */
    private QuizActivity quiz;

    @Before
    public void startQuiz() {
        quiz = Device.startQuiz();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id behind the image a view currently shows.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyQuestionComesFromTheDataFileAndTwentyFiveRightAnswersEndTheQuiz() throws Exception {
        // Parses the same asset the quiz uses into Question objects, using QuestionListType for
        // the generic list type.
        List<Question> data = new Gson().fromJson(new InputStreamReader(quiz.getAssets().open("data00.json")), new QuestionListType().getType());
        for (int i = 0; i < data.size(); i++) {
            // questionOrder[i] is the data index of the i-th question shown, so this requires that
            // no question keeps its own position.
            assertNotEquals("the shuffle moves every question", i, QuizData.questionOrder[i]);
        }
        // Runs 25 rounds, each answered right, and the counter must read n / 25 before each
        // answer.
        for (int n = 1; n <= 25; n++) {
            assertEquals(n + " / 25", text(R.id.textQnNo));
            Question question = data.get(QuizData.questionOrder[n - 1]);
            assertEquals(question.text, text(R.id.question));
            String[] shown = {quiz.answerA, quiz.answerB, quiz.answerC, quiz.answerD};
            // True/False questions hide the outer buttons and show optionB and optionC unrotated
            // on the middle two.
            if (question.correctAnswer.equals("True") || question.correctAnswer.equals("False")) {
                assertEquals(View.INVISIBLE, quiz.optionAButton.getVisibility());
                assertEquals(View.INVISIBLE, quiz.optionDButton.getVisibility());
                assertEquals(question.optionB, quiz.optionBButton.getText().toString());
                assertEquals(question.optionC, quiz.optionCButton.getText().toString());
            } else {
                String[] options = {question.optionA, question.optionB, question.optionC, question.optionD};
                // Finds where the first shown answer sits among the data's options. For example,
                // if shown[0] is optionC, shift is 2 and the loop expects C, D, A, B.
                int shift = List.of(options).indexOf(shown[0]);
                for (int k = 0; k < 4; k++) {
                    assertEquals("options are rotated", options[(shift + k) % 4], shown[k]);
                    // The button labels must match the answer fields in the same order.
                    assertEquals(shown[k], Device.options(quiz)[k].getText().toString());
                }
            }
            Device.option(quiz, true).performClick();
            // The fifth right answer in a row brings up the five-streak achievement image.
            if (n == 5) {
                assertEquals(View.VISIBLE, quiz.achievementImage.getVisibility());
                assertEquals(R.drawable.achievementmsg5, image(quiz.achievementImage));
            }
            // 1000 ms lets the next question load.
            Device.advance(1000);
        }
        // After the 25th right answer the results screen is started, carrying the score under
        // finalScore.
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(quiz.points, results.getIntExtra("finalScore", -1));
        // A second pop returns null, which proves only one results intent was started.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertTrue(quiz.isFinishing());
        // A further 4000 ms lets the fades finish, after which no animation may still be
        // registered.
        Device.advance(4000);
        assertEquals("the question and achievement fades end", 0, AnimationHandler.getAnimationCount());
    }

    @Test
    public void rightAnswerAddsTheTimeBonusOfItsBand() {
        // Seconds waited on a question, and the bonus a right answer then earns.
        long[][] bands = {{0, 25}, {5, 20}, {10, 15}, {15, 10}, {20, 5}, {25, 5}, {30, 0}};
        // Each band is tried on a fresh question, so seven bands cover questions 1 to 7.
        for (long[] band : bands) {
            int before = quiz.points;
            // For example, the band {10, 15} waits 10 s, and the right answer then adds 50 + 15 =
            // 65.
            Device.advance(band[0] * 1000);
            Device.option(quiz, true).performClick();
            assertEquals(before + 50 + band[1], quiz.points);
            assertEquals(String.valueOf(quiz.points), text(R.id.points));
            // Moves on to the next question, which leaves the counter at 8 / 25 after seven bands.
            Device.advance(1000);
        }
        assertEquals("8 / 25", text(R.id.textQnNo));
    }

    @Test
    public void wrongAnswerCostsTwentyFiveNeverBelowZeroAndOneStrikePerButton() {
        // Picks a visible button whose text is not the correct answer.
        Button wrong = Device.option(quiz, false);
        wrong.performClick();
        // From 0 the loss of 25 is clamped to 0, but the loss label still shows -25.
        assertEquals(0, quiz.points);
        assertEquals("-25", text(R.id.losspoints));
        // Tapping the same wrong button again on the same question adds no second strike.
        wrong.performClick();
        assertEquals(1, QuizActivity.strikes);
        Device.advance(1000);
        // Answered right on the same question after the miss, which earns only the base 50.
        Device.option(quiz, true).performClick();
        assertEquals("after a miss the next tick leaves a flat 50", 50, quiz.points);
        Device.advance(1000);

        Device.option(quiz, false).performClick();
        // This time the full loss applies: 50 - 25 = 25.
        assertEquals(25, quiz.points);
        assertEquals(2, QuizActivity.strikes);
        // 2000 ms lets the strike images update: two taken, one empty.
        Device.advance(2000);
        assertArrayEquals(new int[]{R.drawable.strike_taken, R.drawable.strike_taken, R.drawable.strike_empty},
                new int[]{image(quiz.strike1Image), image(quiz.strike2Image), image(quiz.strike3Image)});
    }

    @Test
    public void threeStrikesEndTheQuizWithOneResultsScreen() {
        // Each pass taps every visible wrong button, one strike each, then answers right to move
        // on, until three strikes are reached.
        while (QuizActivity.strikes < 3) {
            for (Button button : Device.options(quiz)) {
                // Strikes are checked again before every tap, so no click happens after the third
                // strike.
                if (QuizActivity.strikes < 3 && button.getVisibility() == View.VISIBLE && !button.getText().toString().equals(quiz.correctAnswer)) {
                    button.performClick();
                }
            }
            if (QuizActivity.strikes < 3) {
                Device.option(quiz, true).performClick();
                Device.advance(1000);
            }
        }
        // The third strike ends the quiz, and totalStrikes is 3 in the results intent.
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(3, results.getIntExtra("totalStrikes", -1));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void resultsShowTheScoreAndKeepTheBestForTheMenu() throws Exception {
        // The menu is built, then paused and stopped, so that it sits in the background while the
        // results screens run.
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        menu.pause().stop();
        // 300 comes first and 200 second, so the lower later score must not replace the stored
        // best.
        for (int score : new int[]{300, 200}) {
            Intent intent = new Intent(quiz, ResultsActivity.class).putExtra("finalScore", score).putExtra("totalStrikes", 2);
            ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
            assertEquals("Score: " + score, ((TextView) results.findViewById(R.id.results_score)).getText().toString());
            assertEquals("Strikes: 2", ((TextView) results.findViewById(R.id.results_strikes)).getText().toString());
        }
        assertEquals(300, quiz.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE).getInt("bestscore", 0));
        // Bringing the menu back to the foreground makes it read the stored best, which then
        // appears in parentheses in the version title.
        menu.restart().start().resume();
        Device.settle();
        com.google.android.material.navigation.NavigationView drawer = menu.get().findViewById(R.id.nav_view);
        assertEquals("Ver:1.0(300)", drawer.getMenu().findItem(R.id.nav_version).getTitle());
    }
}
