/*
 * Runs one quiz round. onCreate loads the question asset chosen by the saved wheel number into
 * QuizData's parallel arrays, shuffles their order, sets up banner and rewarded ads and shows the
 * first question. Each showNextQuestion call fills the image, text and answer buttons, restarts a
 * 30 second QuestionTimer that sets the time bonus, and advances questionIndex. The four button
 * handlers compare their stored answer text with correctAnswer: a right answer scores and
 * schedules the next question, and a first wrong click costs points and a strike. The round ends
 * in ResultsActivity after 25 correct answers or three strikes.
 */
package com.fenrivan.prepmathstrivia;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.gson.Gson;

import billing.CancelListener;
import billing.Question;
import billing.QuestionAdListener;
import billing.WatchAdListener;

import data.QuizData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Quiz state lives in public fields so the static helpers updateQuestion and openLossActivity,
 * which receive the activity as a parameter, can read and change it.
 */
@SuppressWarnings("WeakerAccess")
public class QuizActivity extends AppCompatActivity {
    public TextView pointsText, questionView, bonusText, lossText;
    /**
     * Each wrong-answer deduction is clamped at 0 in the click handlers, so the score never goes
     * negative; it is shown by updateQuestion and handed to ResultsActivity as finalScore.
     */
    public int points = 0; //this variable is the CURRENT POINTS of the quiz
    /**
     * Compared with questionIndex to decide whether the bulb is hidden after a strike and whether
     * the ad step is skipped; its starting value of 0 switches off both checks.
     */
    public int rewardQuestionIndex = 0;
    public int questionNumber = 0; //this variable is the question counter shown to the user
    /**
     * When true, questions come from a JSON asset; when false, QuizData's fallback arrays are
     * used, and showNextQuestion then assumes 60 questions with four consecutive options each.
     */
    public boolean useJsonData = true; //load the resources (will fallback if false)
    public ImageView questionImage, categoryImage;
    public String answerA, answerB, answerC, answerD; //answers currently on buttons A-D
    /**
     * Set from QuizData for each question. If it is null, the click handlers' null check makes
     * every click count as wrong.
     */
    public String correctAnswer;
    public Button optionAButton, optionBButton, optionCButton, optionDButton;
    /**
     * Static, so one count is shared by every QuizActivity instance and can be read by the static
     * helpers and by QuestionTimer; values 1 and 2 allow the reward bulb, and 3 ends the round.
     */
    public static int strikes = 0; //STRIKEOUT IS 3
    public TextView questionNumberText, timerText;
    public ImageView strike1Image, strike2Image, strike3Image;
    /**
     * Gets the "clear_strikes" entry in onCreate when platform_id starts with com.googleplay.
     */
    public ArrayList upgrades = new ArrayList<>();
    public boolean signedIn;
    /**
     * Set back to 0 on each first wrong click; updateQuestion reacts only when it is exactly 5,
     * 10, 15, 20 or 25.
     */
    public int streak = 0; //USED TO TRACK CONSECUTIVE CORRECT ANSWERS
    /**
     * Read from the "wheelno" preference. It chooses the JSON asset (0 to 18; any other value
     * gives data00.json) and indexes QuizData.categoryImages.
     */
    public int wheelNumber;
    public ImageView bulbButton; //lightbulb image
    /**
     * showNextQuestion runs its ad step only while this is 0 and appPurchased is false.
     */
    public int purchased; //is the game purchased?
    public boolean appPurchased = false;

    public ImageView achievementImage;
    /**
     * One flag per streak milestone, so each achievement message appears at most once per activity
     * instance, even if the streak resets and climbs back to the same count.
     */
    public boolean achieved5;
    public boolean achieved10;
    public boolean achieved15;
    public boolean achieved20;
    public boolean achieved25;

    /**
     * Replaced by a new QuestionTimer for every question. It stays null until the first
     * showNextQuestion call.
     */
    public CountDownTimer timer;
    /**
     * Extra points added to the base 50 for a right answer: from 25 down to 5 depending on the
     * time left, and 0 after a wrong click or once the timer finishes.
     */
    public int timeBonus = 0;
    /**
     * bonusLabel holds the total gain text that a right answer displays, kept in step with
     * timeBonus by QuestionTimer.onTick (for example, +75 is 50 + 25). lossLabel is only ever set
     * to "-25".
     */
    public String bonusLabel, lossLabel;
    public boolean missedQuestion; //a wrong answer was given on this question, no time bonus
    public boolean wrongA, wrongB, wrongC, wrongD; //wrong answer already clicked on each button

    /**
     * Holds a loaded rewarded ad, or null while none is ready; the bulb is offered only when it is
     * non-null.
     */
    public RewardedAd rewardedVideoAd;

    public FrameLayout adContainer;
    public AdView bannerAd;
    /**
     * Network extras sent with the banner, rewarded and interstitial requests. It stays an empty
     * Bundle unless the euconsent preference is 1.
     */
    public Bundle adExtras = new Bundle();
    /**
     * Static, so these outlive a single activity instance; interstitialRequest keeps the request
     * built in onStart.
     */
    public static InterstitialAd interstitialAd;
    public static AdRequest interstitialRequest;

    /**
     * The number of correct answers needed to finish the round; it is also the denominator of the
     * "n / 25" counter.
     */
    public int totalQuestions = 25;

    /**
     * When this reaches totalQuestions, the results screen opens instead of another question.
     */
    public int answeredCount = 0; //correct answers given in this quiz

    /**
     * The position in the shuffled order array of the next question to show. showNextQuestion
     * reads it and then increments it, so after the first question it equals the number of
     * questions shown.
     */
    public int questionIndex = 0; //tracks question

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features can't be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On Android 11 and later the status bar is hidden through the insets controller after the
        // layout is set; older versions use the full-screen window flag before setting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setContentView(R.layout.activity_quiz);
            WindowInsetsController insetsController =  getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }

        } else {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_quiz);
        }

        // onStart reads the same preference file again.
        SharedPreferences mypreferences = getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = mypreferences.edit();
        // A value of 1 switches the ad requests built below to non-personalized ads.
        int consentGiven = mypreferences.getInt("euconsent", 0);
        purchased = mypreferences.getInt("purchased", 0); //is user in-app purchased to remove ads
        // Writes back the value just read, so a missing key is stored as 0; commit writes
        // synchronously.
        e.putInt("purchased", purchased);
        e.commit();

        wheelNumber = mypreferences.getInt("wheelno", 0);
        appPurchased = mypreferences.getBoolean("apppurchased", false);

        String assetName;
        // Each wheel number has its own asset (for example, 5 loads data05.json).
        if (useJsonData) {
                switch (wheelNumber) {
                    case 0 -> assetName = "data00.json";
                    case 1 -> assetName = "data01.json";
                    case 2 -> assetName = "data02.json";
                    case 3 -> assetName = "data03.json";
                    case 4 -> assetName = "data04.json";
                    case 5 -> assetName = "data05.json";
                    case 6 -> assetName = "data06.json";
                    case 7 -> assetName = "data07.json";
                    case 8 -> assetName = "data08.json";
                    case 9 -> assetName = "data09.json";
                    case 10 -> assetName = "data10.json";
                    case 11 -> assetName = "data11.json";
                    case 12 -> assetName = "data12.json";
                    case 13 -> assetName = "data13.json";
                    case 14 -> assetName = "data14.json";
                    case 15 -> assetName = "data15.json";
                    case 16 -> assetName = "data16.json";
                    case 17 -> assetName = "data17.json";
                    case 18 -> assetName = "data18.json";
                    default -> assetName = "data00.json";
                }

                Log.d("QuizActivity", "JSON file reading: " + assetName);

                String json = null;

                Context context = getApplicationContext();
                try {

                    InputStream is = context.getAssets().open(assetName);
                    // Reads the whole asset in one call, with the buffer sized from available(),
                    // then decodes the bytes as UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    //noinspection ResultOfMethodCallIgnored
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, StandardCharsets.UTF_8);

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // If the read failed, json is still null here; question setup is skipped and the
                // results screen opens straight away.
                if (json == null) {
                    Log.d("QuizActivity", "JSON Filename is null");
                    openResults();
                } else {
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the List<Question> element type that erasure
                    // would otherwise lose, so Gson builds Question objects rather than maps.
                    Type listType = new QuestionListType().getType();
                    List<Question> myQuestionList = gson.fromJson(json, listType);
                    // Each Question is copied into parallel arrays in QuizData, all indexed by the
                    // same question number, which showNextQuestion reads.
                    QuizData.questionOrder = new int[myQuestionList.size()];
                    QuizData.questionText = new String[myQuestionList.size()];
                    QuizData.optionA = new String[myQuestionList.size()];
                    QuizData.optionB = new String[myQuestionList.size()];
                    QuizData.optionC = new String[myQuestionList.size()];
                    QuizData.optionD = new String[myQuestionList.size()];
                    QuizData.correctAnswers = new String[myQuestionList.size()];
                    QuizData.extras = new String[myQuestionList.size()];

                    for (int q = 0; q < myQuestionList.size(); q++) {
                        // Starts as the identity order 0 to n-1. After the shuffle,
                        // questionOrder[i] is the array index of the i-th question shown.
                        QuizData.questionOrder[q] = q;
                        QuizData.questionText[q] = myQuestionList.get(q).text;
                        QuizData.optionA[q] = myQuestionList.get(q).optionA;
                        QuizData.optionB[q] = myQuestionList.get(q).optionB;
                        QuizData.optionC[q] = myQuestionList.get(q).optionC;
                        QuizData.optionD[q] = myQuestionList.get(q).optionD;

                        QuizData.correctAnswers[q] = myQuestionList.get(q).correctAnswer;
                        QuizData.extras[q] = myQuestionList.get(q).extra;
                    }

                    shuffle(QuizData.questionOrder);

                }
        } else {
                // On the fallback path, the fallback order array is shuffled in place instead.
                shuffle(QuizData.fallbackOrder);
        }

        // With consent 1, requests ask for non-personalized ads and, for builds whose
        // google_rating starts with G, the G content rating.
        if (consentGiven == 1) {
            Bundle extras = new Bundle();
            if (getString(R.string.google_rating).startsWith("G")) {
                extras.putString("max_ad_content_rating", "G");
            }
            extras.putString("npa", "1");
            adExtras = extras;
        }

        MobileAds.initialize(this, new AdInitListener());

        adContainer = findViewById(R.id.ad_view_container);
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner_ad_id));
        adContainer.addView(bannerAd);
        // The same adExtras go with every ad request this class builds.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build();
        // The anchored adaptive size is worked out from the current screen width in dp, and it is
        // set on the AdView before loadAd is called.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);

        // Starts the first rewarded ad load early, so the bulb can be offered after a strike.
        loadRewardedAd();

        pointsText = findViewById(R.id.points);
        questionImage = findViewById(R.id.Imageview);
        categoryImage = findViewById(R.id.Imagecategory);

        questionView = findViewById(R.id.question);

        bonusText = findViewById(R.id.bonuspoints);
        lossText = findViewById(R.id.losspoints);

        optionAButton = findViewById(R.id.optA_Button);
        optionBButton = findViewById(R.id.optB_Button);
        optionCButton = findViewById(R.id.optC_Button);
        optionDButton = findViewById(R.id.optD_Button);

        strike1Image = findViewById(R.id.Strike1image);
        strike2Image = findViewById(R.id.Strike2image);
        strike3Image = findViewById(R.id.Strike3image);
        achievementImage = findViewById(R.id.imageAchievementMsg);
        achievementImage.setVisibility(View.INVISIBLE);

        questionNumberText = findViewById(R.id.textQnNo);
        timerText = findViewById(R.id.textViewTimer);

        bulbButton = findViewById(R.id.bulbbutton);

        if (getString(R.string.platform_id).startsWith("com.googleplay")) {
            upgrades.add("clear_strikes");
            Log.d("QuizActivity",">>>>> applyUpgrades");
        }

        playCorrectSound();

        // Shows the first question and starts its timer before the answer buttons get their
        // listeners.
        showNextQuestion ();

        //used to prevent re-granting of the same achievement
        achieved5 = false;
        achieved10 = false;
        achieved15 = false;
        achieved20 = false;
        achieved25 = false;

        // signedIn decides, in updateQuestion, whether streak achievements are also unlocked in
        // Play Games.
        GoogleSignInAccount gsa = GoogleSignIn.getLastSignedInAccount(QuizActivity.this);
        signedIn = gsa != null;

        // Handler for answer A. The handlers for B, C and D repeat this logic with their own
        // answer text, wrong flag and drawables.
        optionAButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A click that arrives with three strikes already counted opens the results screen
                // first.
                if (strikes == 3) { openResults(); }

                // Compares against answerA, the text placed on this button, rather than QuizData's
                // option A, because non-boolean questions rotate their options between buttons.
                if ((correctAnswer != null) && (correctAnswer.equals(answerA))) {
                    //correct
                    optionAButton.setEnabled(false);
                    // Shows the label set by the latest timer tick (for example, "+70" when more
                    // than 20 seconds were left).
                    bonusText.setText(bonusLabel);
                    //FASTER+HIGHER SCORE FOR ANSWERING FASTER
                    points = points + 50 + timeBonus;
                    streak++;
                    // Called after the score has changed, so the new total is shown; a change of 0
                    // also clears any "-25" label and checks the streak milestones.
                    updateQuestion (QuizActivity.this, 0);
                    playCorrectSound ();
                    answeredCount++;
                    optionAButton.setBackgroundResource(R.drawable.btnoptar);
                    // The 25th correct answer ends the round; any earlier correct answer leads to
                    // the next question after one second.
                    if (answeredCount != totalQuestions)
                        delayNextQuestion();
                    else
                        openResults();

                } else {
                    //wrong called

                    if (wrongA) {
                        //to prevent multi-clicking a wrong answer to max out your strikes-
                        //only one strike deducted if the first click was the wrong answer

                        playWrongSound();
                    } else {
                        //first wrong answer= -25pt deduction
                        wrongA = true;
                        // missedQuestion makes the remaining timer ticks of this question set the
                        // bonus to 0 and the label to "+50".
                        missedQuestion = true;
                        bonusText.setText("");
                        lossLabel= "-25";
                        lossText.setText(lossLabel);
                        // Example: 10 points minus 25 gives -15, which the check below sets back
                        // to 0.
                        points = points - 25;

                        //no point goes negative
                        if (points < 0) {
                            points = 0;
                        }

                        //number of strikes accumulated
                        strikes++;
                        // strikes already includes this miss, so updateQuestion sees 1 or 2 when
                        // it decides about the bulb.
                        updateQuestion (QuizActivity.this, -25);
                        playWrongSound();
                        // Reset after updateQuestion. Reaching the next milestone message takes a
                        // fresh run of correct answers.
                        streak = 0;
                        optionAButton.setBackgroundResource(R.drawable.btnoptaw);

                        // Image [2] is set on each counted strike and [3] on the others: the first
                        // strike fades in on image 1, the second on image 2, and the third sets
                        // all three at once.
                        if (strikes == 1) {
                            fadeStrike1();
                            strike2Image.setImageResource(QuizData.strikeImages[3]);
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes == 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            fadeStrike2();
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes > 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            strike2Image.setImageResource(QuizData.strikeImages[2]);
                            strike3Image.setImageResource(QuizData.strikeImages[2]);

                            // Builds whose google_rating doesn't start with G also run
                            // openLossActivity on the third strike, which leaves strikes at 3.
                            if (!getString(R.string.google_rating).startsWith("G")) {
                                openLossActivity(QuizActivity.this);
                            }

                        }

                        // With strikes at 3, this opens the results screen right after the third
                        // wrong click.
                        if ((answeredCount == totalQuestions) | (strikes == 3)) {
                            openResults();
                        }
                    }
                }
            }});

        // Handler for answer B: the same flow as answer A, checked against answerB with wrongB and
        // the B drawables.
        optionBButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (strikes == 3) { openResults(); }

                // answerB holds whichever option the rotation in showNextQuestion placed on button
                // B.
                if ((correctAnswer != null) && (correctAnswer.equals(answerB))) {
                    //correct
                    optionBButton.setEnabled(false);
                    bonusText.setText(bonusLabel);
                    //FASTER+HIGHER SCORE FOR ANSWERING FASTER
                    points = points + 50 + timeBonus;
                    streak++;
                    updateQuestion (QuizActivity.this, 0);
                    playCorrectSound ();
                    answeredCount++;
                    optionBButton.setBackgroundResource(R.drawable.btnoptbr);
                    if (answeredCount != totalQuestions)
                        delayNextQuestion();
                    else
                        openResults();
                } else {
                    //WRONG
                    if (wrongB) {
                        //to prevent multi-clicking a wrong answer to max out your strikes-
                        //only one strike deducted if the first click was the wrong answer
                        playWrongSound();
                    } else {
                        //first wrong answer= -25pt deduction
                        wrongB = true;
                        missedQuestion = true;
                        bonusText.setText("");
                        lossLabel= "-25";
                        lossText.setText(lossLabel);
                        // Same -25 deduction as for A, clamped at 0 just below.
                        points = points - 25;

                        //no point goes negative
                        if (points < 0) {
                            points = 0;
                        }

                        //number of strikes accumulated
                        strikes++;
                        updateQuestion (QuizActivity.this, -25);
                        playWrongSound();
                        streak = 0;
                        optionBButton.setBackgroundResource(R.drawable.btnoptbw);

                        // Same strike image sequence as answer A.
                        if (strikes == 1) {
                            fadeStrike1();
                            strike2Image.setImageResource(QuizData.strikeImages[3]);
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes == 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            fadeStrike2();
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes > 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            strike2Image.setImageResource(QuizData.strikeImages[2]);
                            strike3Image.setImageResource(QuizData.strikeImages[2]);
                            if (!getString(R.string.google_rating).startsWith("G")) {
                                openLossActivity(QuizActivity.this);
                            }

                        }

                        if ((answeredCount == totalQuestions) | (strikes == 3)) {
                            openResults();
                        }
                    }
                }
            }});

        // Handler for answer C: the same flow as answer A, checked against answerC with wrongC and
        // the C drawables.
        optionCButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (strikes == 3) { openResults(); }

                // For True/False questions, button C shows QuizData.optionC unchanged, because
                // those questions are not rotated.
                if ((correctAnswer != null) && (correctAnswer.equals(answerC))) {
                    //correct
                    optionCButton.setEnabled(false);
                    bonusText.setText(bonusLabel);
                    //FASTER+HIGHER SCORE FOR ANSWERING FASTER
                    points = points + 50 + timeBonus;
                    streak++;
                    updateQuestion (QuizActivity.this, 0);
                    playCorrectSound ();
                    answeredCount++;
                    optionCButton.setBackgroundResource(R.drawable.btnoptcr);
                    if (answeredCount != totalQuestions)
                        delayNextQuestion();
                    else
                        openResults();

                } else {
                    //WRONG
                    if (wrongC) {
                        //only one strike deducted if the first click was the wrong answer
                        playWrongSound();

                    } else {
                        //first wrong answer clicked= -25pt deduction
                        wrongC = true;
                        missedQuestion = true;
                        bonusText.setText("");
                        lossLabel= "-25";
                        lossText.setText(lossLabel);
                        points = points - 25;

                        //no point goes negative
                        if (points < 0) {
                            points = 0;
                        }

                        //number of strikes accumulated
                        strikes++;
                        // As for A, updateQuestion runs after strikes has been incremented.
                        updateQuestion (QuizActivity.this, -25);
                        playWrongSound();
                        streak = 0;
                        optionCButton.setBackgroundResource(R.drawable.btnoptcw);

                        if (strikes == 1) {
                            fadeStrike1();
                            strike2Image.setImageResource(QuizData.strikeImages[3]);
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes == 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            fadeStrike2();
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes > 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            strike2Image.setImageResource(QuizData.strikeImages[2]);
                            strike3Image.setImageResource(QuizData.strikeImages[2]);
                            if (!getString(R.string.google_rating).startsWith("G")) {
                                openLossActivity(QuizActivity.this);
                            }

                        }

                        if ((answeredCount == totalQuestions) | (strikes == 3)) {
                            openResults();
                        }
                    }
                }
            }});

        // Handler for answer D: the same flow as answer A, checked against answerD with wrongD and
        // the D drawables.
        optionDButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (strikes == 3) { openResults(); }

                if ((correctAnswer != null) && (correctAnswer.equals(answerD))) {
                    //correct
                    optionDButton.setEnabled(false);
                    bonusText.setText(bonusLabel);

                    //FASTER+HIGHER SCORE FOR ANSWERING FASTER
                    points = points + 50 + timeBonus;
                    streak++;
                    updateQuestion (QuizActivity.this, 0);
                    playCorrectSound ();
                    answeredCount++;
                    optionDButton.setBackgroundResource(R.drawable.btnoptdr);
                    // Same end-of-round check as the other buttons: the 25th correct answer opens
                    // the results screen.
                    if (answeredCount != totalQuestions)
                        delayNextQuestion();
                    else
                        openResults();
                } else {
                    //WRONG
                    if (wrongD) {
                        //to prevent multi-clicking a wrong answer to max out your strikes-
                        //only one strike deducted if the first click was the wrong answer
                        playWrongSound();

                    } else {
                        //first wrong answer= -25pt deduction
                        wrongD = true;
                        missedQuestion = true;
                        bonusText.setText("");
                        lossLabel= "-25";
                        lossText.setText(lossLabel);
                        points = points - 25;

                        //no point goes negative
                        if (points < 0) {
                            points = 0;
                        }

                        //number of strikes accumulated
                        strikes++;
                        // As for A, the score label and bulb update use the strike count that
                        // already includes this miss.
                        updateQuestion (QuizActivity.this, -25);
                        playWrongSound();
                        streak = 0;
                        optionDButton.setBackgroundResource(R.drawable.btnoptdw);

                        if (strikes == 1) {
                            fadeStrike1();
                            strike2Image.setImageResource(QuizData.strikeImages[3]);
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes == 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            fadeStrike2();
                            strike3Image.setImageResource(QuizData.strikeImages[3]);
                        } else if (strikes > 2) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            strike2Image.setImageResource(QuizData.strikeImages[2]);
                            strike3Image.setImageResource(QuizData.strikeImages[2]);
                            if (!getString(R.string.google_rating).startsWith("G")) {
                                openLossActivity(QuizActivity.this);
                            }

                        }

                        // Three strikes end the round here, as in the other handlers.
                        if ((answeredCount == totalQuestions) | (strikes == 3)) {
                            openResults();
                        }
                    }
                }
            }});

    }//onCreate

    /**
     * Builds a one-shot frame animation that alternates the two bulb drawables every 250 ms: 20
     * frames, 5 seconds in total, ending on bulbshinew.
     */
    public final void startBulbAnimation () {
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = 0; i < 20; i++) {
                if (i % 2 == 0) {
                        animation.addFrame(ResourcesCompat.getDrawable(getResources(), R.drawable.bulbshine, null), 250);
                } else {
                        animation.addFrame(ResourcesCompat.getDrawable(getResources(), R.drawable.bulbshinew, null), 250);
                }
        }

        animation.setOneShot(true);

        bulbButton.setImageDrawable(animation);
        animation.start();
    }

    /**
     * Requests a rewarded ad only while none is held. Calls from onStart, onResume and the strike
     * logic therefore stop loading once an ad has arrived, although calls made during a pending
     * load each start another request.
     */
    public final void loadRewardedAd() {
        if (rewardedVideoAd == null) {
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build();
            RewardedAd.load(this,getString(R.string.admob_reward_ad_id),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("QuizActivity", loadAdError.getMessage());
                            // A failed load leaves the field null, so the next strike, question or
                            // resume tries again.
                            rewardedVideoAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            rewardedVideoAd = rewardedAd;
                            Log.d("QuizActivity", "onAdFailedToLoad");
                        }
                    });
        }
    }

    /**
     * Loads an interstitial through QuestionAdListener, retries the rewarded ad, hides the bulb
     * until a strike brings it back, and re-reads the purchase and wheel preferences.
     */
    @Override
    public final void onStart() {
        super.onStart();

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adExtras).build();
        // Stored in the static field next to interstitialAd.
        interstitialRequest = adRequest;

        InterstitialAd
                .load(this,getString(R.string.admob_questions_ad_id), adRequest,
                        new QuestionAdListener(this));

        loadRewardedAd();

        // The bulb starts hidden and disabled; updateQuestion or showNextQuestion shows it when
        // strikes is 1 or 2 and a rewarded ad is loaded.
        bulbButton.setImageResource(R.drawable.bulbshine);
        bulbButton.setEnabled(false);
        bulbButton.setVisibility(View.GONE);
        bulbButton.setOnClickListener(v -> {

                // The dialog is offered only while an ad is loaded and the activity isn't
                // finishing; otherwise the tap hides the bulb again.
                if (rewardedVideoAd != null && !isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                        builder.setIcon(R.drawable.icon50);
                        builder.setTitle("Watch A Reward Video To Clear A Strike");
                        builder.setMessage("Keep Playing & Clear A Strike");
                        builder.setPositiveButton("Watch Video", new WatchAdListener(this));

                        builder.setNegativeButton("Cancel", new CancelListener());
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                } else {
                        bulbButton.setEnabled(false);
                        bulbButton.setVisibility(View.GONE);
                }

        });

        SharedPreferences mypreferences = getSharedPreferences("2131820587_MyPreferences",Context.MODE_PRIVATE);

        purchased = mypreferences.getInt("purchased", 0); //is user in-app purchased to remove ads
        wheelNumber = mypreferences.getInt("wheelno", 0);

    }

    /**
     * Makes the achievement image visible and animates its alpha to 1 over 3 seconds; when that
     * animation ends, the listener fades it to 0 over 800 ms.
     */
    public final void showAchievement () {
        //achievement text box image, the drawable is set before this method is called
        achievementImage.setVisibility(View.VISIBLE);
        achievementImage.animate().alpha(1f) .setDuration(3000);
        //fade out once the fade in has finished
        achievementImage.animate().alpha(1f).setDuration(3000).setListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }
        @Override
        public void onAnimationEnd(Animator animation) {
            // The listener is cleared first, so the fade-out's own end doesn't call it and start
            // another fade.
            achievementImage.animate().setListener(null).alpha(0f) .setDuration(800);
        }
        @Override
        public void onAnimationCancel(Animator animation) {
        }
        @Override
        public void onAnimationRepeat(Animator animation) {
        }
        });
    }

    /**
     * Static helper run after every answer. pointsChange is 0 for a correct answer and −25 for a
     * wrong one.
     */
    public static void updateQuestion (QuizActivity activity, int pointsChange) {

        // Shows the score that the caller has already updated.
        activity.pointsText.setText(String.valueOf(activity.points));
        if (pointsChange == 0) {
                activity.lossText.setText("");
        }
        GoogleSignInAccount gsa;
        // G-rated builds only show the in-app milestone messages. Other builds also unlock Play
        // Games achievements and manage the reward bulb after a wrong answer.
        if (activity.getString(R.string.google_rating).startsWith("G")) {
                //AWARD CONSECUTIVE CORRECT ANSWERS
                switch (activity.streak) {
                    case 5 -> {
                        if (!activity.achieved5) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg5);
                            activity.showAchievement();
                            activity.achieved5 = true;
                        }
                    }
                    case 10 -> {
                        if (!activity.achieved10) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg10);
                            activity.showAchievement();
                            activity.achieved10 = true;
                        }
                    }
                    case 15 -> {
                        if (!activity.achieved15) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg15);
                            activity.showAchievement();
                            activity.achieved15 = true;
                        }
                    }
                    case 20 -> {
                        if (!activity.achieved20) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg20);
                            activity.showAchievement();
                            activity.achieved20 = true;
                        }
                    }
                    case 25 -> {
                        if (!activity.achieved25) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg25);
                            activity.showAchievement();
                            activity.achieved25 = true;
                        }
                    }
                    default -> {
                    }
                }
        } else {
                //AWARD CONSECUTIVE CORRECT ANSWERS

                switch (activity.streak) {
                    case 5 -> {
                        if (!activity.achieved5) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg5);
                            activity.showAchievement();
                            activity.achieved5 = true;
                            // Unlocks only if an account was signed in when onCreate ran and
                            // platform_id starts with com.googleplay; the account is fetched again
                            // to build the achievements client.
                            if (activity.signedIn && (activity.getString(R.string.platform_id).startsWith("com.googleplay"))) {
                                gsa = GoogleSignIn.getLastSignedInAccount(activity);
                                Games.getAchievementsClient(activity, gsa).unlock(activity.getString(R.string.achievement_5_in_a_row));
                            }
                        }
                    }
                    case 10 -> {
                        if (!activity.achieved10) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg10);
                            activity.showAchievement();
                            activity.achieved10 = true;
                            if (activity.signedIn && (activity.getString(R.string.platform_id).startsWith("com.googleplay"))) {
                                gsa = GoogleSignIn.getLastSignedInAccount(activity);
                                Games.getAchievementsClient(activity, gsa).unlock(activity.getString(R.string.achievement_10_in_a_row));
                            }
                        }
                    }
                    case 15 -> {
                        if (!activity.achieved15) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg15);
                            activity.showAchievement();
                            activity.achieved15 = true;
                            if (activity.signedIn && (activity.getString(R.string.platform_id).startsWith("com.googleplay"))) {
                                gsa = GoogleSignIn.getLastSignedInAccount(activity);
                                Games.getAchievementsClient(activity, gsa).unlock(activity.getString(R.string.achievement_15_in_a_row));
                            }
                        }
                    }
                    case 20 -> {
                        if (!activity.achieved20) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg20);
                            activity.showAchievement();
                            activity.achieved20 = true;
                            if (activity.signedIn && (activity.getString(R.string.platform_id).startsWith("com.googleplay"))) {
                                gsa = GoogleSignIn.getLastSignedInAccount(activity);
                                Games.getAchievementsClient(activity, gsa).unlock(activity.getString(R.string.achievement_20_in_a_row));
                            }
                        }
                    }
                    case 25 -> {
                        if (!activity.achieved25) {
                            activity.achievementImage.setImageResource(R.drawable.achievementmsg25);
                            activity.showAchievement();
                            activity.achieved25 = true;
                            if (activity.signedIn && (activity.getString(R.string.platform_id).startsWith("com.googleplay"))) {
                                gsa = GoogleSignIn.getLastSignedInAccount(activity);
                                Games.getAchievementsClient(activity, gsa).unlock(activity.getString(R.string.achievement_25_in_a_row));
                            }
                        }
                    }
                    default -> {
                    }
                }

                // Only a wrong answer, whose pointsChange is -25, can bring up the bulb here.
                if (pointsChange < 0) {

                        // rewardQuestionIndex starts at 0 while questionIndex is at least 1 once a
                        // question is shown, so this branch hides the bulb only after
                        // rewardQuestionIndex has been set to the current question.
                        if (activity.rewardQuestionIndex == activity.questionIndex) {
                                activity.bulbButton.setEnabled(false);
                                activity.bulbButton.setVisibility(View.GONE);
                        } else {
                                // With 1 or 2 strikes, the bulb appears and animates if a rewarded
                                // ad is loaded; otherwise it stays hidden and a new load is
                                // requested.
                                if ((strikes == 1) | (strikes ==2)) {
                                        if (activity.rewardedVideoAd == null) {
                                                Log.d("QuizActivity",">>>>> updateQuestion-> rewardvideo not ready!");
                                                activity.bulbButton.setEnabled(false);
                                                activity.bulbButton.setVisibility(View.GONE);
                                                activity.loadRewardedAd();
                                        } else {
                                                activity.bulbButton.setEnabled(true);
                                                activity.bulbButton.setVisibility(View.VISIBLE);
                                                activity.startBulbAnimation();
                                        }
                                }
                        }
                }

        }
    }

    /**
     * Picks the next question from the shuffled order, fills the image, text and buttons, resets
     * the per-question state, restarts the timer and, for P-rated builds, updates the bulb.
     */
    public final void showNextQuestion () {

            // 30 seconds per question, in milliseconds.
            long questionTimer = 30000;

            int optionIndex;
            int index;
            int count;
            if (useJsonData) {
                    // questionOrder maps the shown position to an array index, and count is the
                    // number of loaded questions; the fallback path fixes count at 60.
                    index = QuizData.questionOrder[questionIndex];
                    count = QuizData.questionText.length;
            } else {
                    index = QuizData.fallbackOrder[questionIndex];
                    count = 60;
            }

            //category is known ahead of time, doesn't need to be animated.
            categoryImage.setImageResource(QuizData.categoryImages[wheelNumber]);

            // Fallback options are stored four per question, so question 3 uses
            // fallbackOptions[12] to [15]; an index of 0 gives 0 in either branch.
            if (index > 0) {
                    optionIndex = 4 * index;
            } else {
                    optionIndex = 0;
            }

           if (useJsonData) {
                   // Copied into a final local so the animation listener can capture it.
                   final int imageIndex = index;
                   //fade the image out, swap it, then fade it back in
                   questionImage.animate().alpha(.2f) .setDuration(800);
                   // When the fade-out ends, the listener swaps in the new image and clears itself
                   // before fading back in, so later animations on this view don't swap the image
                   // again.
                   questionImage.animate().alpha(.2f) .setDuration(100).setListener(new Animator.AnimatorListener() {

                           @Override
                           public void onAnimationStart(Animator animation) {

                           }

                           @Override
                           public void onAnimationEnd(Animator animation) {
                                   //FADE OUT AND FADE IN
                                   questionImage.setImageResource(QuizData.questionImages[imageIndex]);
                                   questionImage.animate().setListener(null).alpha(1f).setDuration(800);
                           }

                           @Override
                           public void onAnimationCancel(Animator animation) {

                           }

                           @Override
                           public void onAnimationRepeat(Animator animation) {

                           }
                   });
           } else {
                   // On the fallback path, an index above count is replaced by a random one from 1
                   // to count (1 to 60), and optionIndex is recomputed to match.
                   if (index > count) {
                           index = new Random().nextInt((count - 1) + 1) + 1;
                           optionIndex = 4 * index;
                   }
                   questionImage.setImageResource(QuizData.questionImages[index]);
            }

            if (useJsonData) {
                    questionView.setText(QuizData.questionText[index]);
                    // correctAnswer is answer text; the click handlers compare it with the text
                    // stored for each button.
                    correctAnswer = QuizData.correctAnswers[index];
            } else {
                    questionView.setText(QuizData.fallbackQuestions[index]);
                    correctAnswer = QuizData.fallbackAnswers[index];
            }

            // Clears the right or wrong backgrounds left over from the previous question.
            optionAButton.setBackgroundResource(R.drawable.btnopta);
            optionBButton.setBackgroundResource(R.drawable.btnoptb);
            optionCButton.setBackgroundResource(R.drawable.btnoptc);
            optionDButton.setBackgroundResource(R.drawable.btnoptd);

            //LOADS: ANSWERS SHUFFLED INTO NON-OBVIOUS POSITIONS (EXCEPT FOR BOOLEAN QUESTIONS)
            if (useJsonData) {
                    // True/False questions keep the stored option order.
                    if ((correctAnswer != null) && (correctAnswer.equals("True") | correctAnswer.equals("False"))) {
                            optionAButton.setText(QuizData.optionA[index]);
                            optionBButton.setText(QuizData.optionB[index]);
                            optionCButton.setText(QuizData.optionC[index]);
                            optionDButton.setText(QuizData.optionD[index]);
                            // answerA to answerD mirror the button texts; they are what the click
                            // handlers compare with correctAnswer.
                            answerA = QuizData.optionA[index];
                            answerB = QuizData.optionB[index];
                            answerC = QuizData.optionC[index];
                            answerD = QuizData.optionD[index];
                    } else {
                            Random ran = new Random();
                            // s from 1 to 4 picks one of four rotations, so the right answer can
                            // land on any button. For example, with s = 2, button A shows option
                            // D, and buttons B, C and D show options A, B and C.
                            int s = ran.nextInt(4) + 1;
                            switch (s) {
                                    case 1:
                                            optionAButton.setText(QuizData.optionA[index]);
                                            optionBButton.setText(QuizData.optionB[index]);
                                            optionCButton.setText(QuizData.optionC[index]);
                                            optionDButton.setText(QuizData.optionD[index]);
                                            answerA = QuizData.optionA[index];
                                            answerB = QuizData.optionB[index];
                                            answerC = QuizData.optionC[index];
                                            answerD = QuizData.optionD[index];
                                            break;
                                    case 2:
                                            optionAButton.setText(QuizData.optionD[index]);
                                            optionBButton.setText(QuizData.optionA[index]);
                                            optionCButton.setText(QuizData.optionB[index]);
                                            optionDButton.setText(QuizData.optionC[index]);
                                            answerA = QuizData.optionD[index];
                                            answerB = QuizData.optionA[index];
                                            answerC = QuizData.optionB[index];
                                            answerD = QuizData.optionC[index];
                                            break;
                                    case 3:
                                            optionAButton.setText(QuizData.optionC[index]);
                                            optionBButton.setText(QuizData.optionD[index]);
                                            optionCButton.setText(QuizData.optionA[index]);
                                            optionDButton.setText(QuizData.optionB[index]);
                                            answerA = QuizData.optionC[index];
                                            answerB = QuizData.optionD[index];
                                            answerC = QuizData.optionA[index];
                                            answerD = QuizData.optionB[index];
                                            break;
                                    case 4:
                                            optionAButton.setText(QuizData.optionB[index]);
                                            optionBButton.setText(QuizData.optionC[index]);
                                            optionCButton.setText(QuizData.optionD[index]);
                                            optionDButton.setText(QuizData.optionA[index]);
                                            answerA = QuizData.optionB[index];
                                            answerB = QuizData.optionC[index];
                                            answerC = QuizData.optionD[index];
                                            answerD = QuizData.optionA[index];
                            }
                    }
            } else {

                    // Fallback options are read as four consecutive entries starting at
                    // optionIndex.
                    optionAButton.setText(QuizData.fallbackOptions[optionIndex]);
                    optionBButton.setText(QuizData.fallbackOptions[optionIndex + 1]);
                    optionCButton.setText(QuizData.fallbackOptions[optionIndex + 2]);
                    optionDButton.setText(QuizData.fallbackOptions[optionIndex + 3]);
                    answerA = QuizData.fallbackOptions[optionIndex];
                    answerB = QuizData.fallbackOptions[optionIndex + 1];
                    answerC = QuizData.fallbackOptions[optionIndex + 2];
                    answerD = QuizData.fallbackOptions[optionIndex + 3];

            }


            // Boolean questions show only buttons B and C; INVISIBLE keeps the space of A and D in
            // the layout.
            if ((correctAnswer != null) && (correctAnswer.equals("True") | correctAnswer.equals("False"))) {
                    optionAButton.setVisibility(View.INVISIBLE);
                    optionBButton.setVisibility(View.VISIBLE);
                    optionCButton.setVisibility(View.VISIBLE);
                    optionDButton.setVisibility(View.INVISIBLE);
            } else {
                    optionAButton.setVisibility(View.VISIBLE);
                    optionBButton.setVisibility(View.VISIBLE);
                    optionCButton.setVisibility(View.VISIBLE);
                    optionDButton.setVisibility(View.VISIBLE);
            }
            //reset the wrong-click flags
            wrongA = false;
            wrongB = false;
            wrongC = false;
            wrongD = false;

            //ONE STRIKE DEDUCTION FOR MULTI-CLICKING ON THE WRONG ASNWER- RE-ENABLE AFTER QUESTION ENDS
            optionAButton.setEnabled(true);
            optionBButton.setEnabled(true);
            optionCButton.setEnabled(true);
            optionDButton.setEnabled(true);
            // Restores the full time bonus for the new question.
            missedQuestion = false;
            // Incremented after the arrays are read, so the first call uses slot 0. A round calls
            // this 25 times, reading slots 0 to 24, so the order array needs at least 25 entries.
            questionIndex++;
            questionNumber++;

            // Shows, for example, "3 / 25".
            questionNumberText.setText(questionNumber+ " / " + totalQuestions);

            //CANCELS THE PREVIOUS 30 Secs
            if (questionIndex > 1) {
                    // timer is still null on the first call, so only later calls cancel the
                    // running countdown before replacing it.
                    timer.cancel();
            }
            timer = new QuestionTimer(questionTimer);
            timer.start();
            timeBonus = 0; //ZERO BONUS TIME FOR SLOW ANSWERS

            if (!appPurchased && purchased == 0) {
                     // Within three questions after rewardQuestionIndex, the ad step is skipped
                     // (for example, when it is 10 and questionIndex is 12); a rewardQuestionIndex
                     // of 0 never skips it.
                     boolean bypassadButton = false;
                     if (rewardQuestionIndex > 0) {
                             if (questionIndex - rewardQuestionIndex < 3) {
                                     bypassadButton = true;
                             }

                     }

                     if (!bypassadButton) {

                             if ((questionIndex == 7) | (questionIndex == 19) | (questionIndex == 29) | (questionIndex == 39) | (questionIndex == 46)) {
                                     if (getString(R.string.google_rating).startsWith("G") && interstitialAd == null) {
                                             Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                     }
                             } else if ((questionIndex == 14) | (questionIndex == 24) | (questionIndex == 34) | (questionIndex == 43) | (questionIndex == 49)) {
                                     if (getString(R.string.google_rating).startsWith("G") && interstitialAd == null) {
                                             Log.d("TAG", "The interstitial ad wasn't ready yet.");
                                     }
                             }
                     }
            }

            // P-rated builds check the bulb again on every new question while strikes is 1 or 2,
            // with the same ready and not-ready handling as updateQuestion.
            if (getString(R.string.google_rating).startsWith("P")) {
                if ((strikes == 1) | (strikes ==2)) {
                        if (rewardedVideoAd == null) {
                                Log.d("QuizActivity",">>>>> updateQuestion-> rewardvideo not ready!");
                                bulbButton.setEnabled(false);
                                bulbButton.setVisibility(View.GONE);
                                loadRewardedAd();
                        } else {
                                bulbButton.setEnabled(true);
                                bulbButton.setVisibility(View.VISIBLE);
                                startBulbAnimation();
                        }
                }
            }


    }

    /**
     * Shuffles in place from the last slot down, swapping each slot with a random earlier one.
     * When the draw equals the slot itself, f++ cancels the loop's f-- and that slot is drawn
     * again, so every slot is swapped with a different position. Arrays of length 0 or 1 are left
     * unchanged.
     */
    public static void shuffle (int[] arr) {
        Random rng = new Random();

        // Example for length 3: f = 2 draws from 0 to 2 until the result is 0 or 1, then f = 1
        // draws until the result is 0.
        for (int f = arr.length - 1; f > 0; f--) {
                int index = rng.nextInt(f + 1);

                if (f == index) {
                        f++;
                } else {
                        // Simple swap
                        int a = arr[index];
                        arr[index] = arr[f];
                        arr[f] = a;
                }
        }
    }

    /**
     * Dims strike image 1 to 0.2 alpha, switches it to strikeImages[2] when that animation ends,
     * and fades it back to full. The listener is cleared first, so the fade-in doesn't repeat the
     * swap.
     */
    public final void fadeStrike1 () {

            strike1Image.animate().alpha(.2f) .setDuration(800);
            strike1Image.animate().alpha(.2f) .setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                            strike1Image.setImageResource(QuizData.strikeImages[2]);
                            strike1Image.animate().setListener(null).alpha(1f).setDuration(800);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
            });
    }

    /**
     * The same sequence as fadeStrike1, applied to strike image 2.
     */
    public final void fadeStrike2 () {

            strike2Image.animate().alpha(.2f) .setDuration(800);

            strike2Image.animate().alpha(.2f) .setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                            strike2Image.setImageResource(QuizData.strikeImages[2]);
                            strike2Image.animate().setListener(null).alpha(1f).setDuration(800);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
            });
    }

    /**
     * Waits one second with a single-use CountDownTimer, so the right-answer background and sound
     * come before the next question replaces them.
     */
    public final void delayNextQuestion() {//NEXT QUESTION

            int delay = 1000;//Delay for 1 second
            new CountDownTimer(delay, 1000) {
                public void onTick(long millisUntilFinished) {
                    //no need for ticks
                }

                public void onFinish() {
                    // Skips the question if the activity is finishing (for example, after
                    // openResults or back navigation), so a closing screen's views and timer
                    // aren't touched.
                    if (!isFinishing()) {
                        showNextQuestion();
                    }
                }
            }.start();
    }

    @Override
    public final void onBackPressed() {
            super.onBackPressed();
    }

    /**
     * Plays the wrong sound and passes points and strikes to ResultsActivity as finalScore and
     * totalStrikes. finish() runs before startActivity, so this screen is closed rather than left
     * to return to.
     */
    public final void openResults () {
            playWrongSound();
            Intent intent = new Intent(this, ResultsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("finalScore", points);
            bundle.putInt("totalStrikes", strikes);
            intent.putExtras(bundle);
            finish();
            startActivity(intent);

    }

    /**
     * MediaPlayer.create returns null when the sound can't be prepared; the resulting
     * NullPointerException is caught and logged. The listeners reset the player once it completes
     * or fails.
     */
    public final void playCorrectSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(this, R.raw.sfxright);
            mp.start();
            mp.setOnCompletionListener(new CorrectSoundCompletion());
            mp.setOnErrorListener(new CorrectSoundError());
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.e("QuizActivity", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
    }

    /**
     * Same as playCorrectSound, using the wrong-answer sound and its listeners.
     */
    public final void playWrongSound() {
            try {
                MediaPlayer mp = MediaPlayer.create(this, R.raw.sfxwrong);
                mp.start();
                mp.setOnCompletionListener(new WrongSoundCompletion());
                mp.setOnErrorListener(new WrongSoundError());
            } catch (IllegalArgumentException | NullPointerException e) {
                    Log.e("QuizActivity", "Unable to play audio queue do to exception: " + e.getMessage(), e);
            }
    }

    // counts down the time for a question and sets the time bonus for a correct answer
    public final class QuestionTimer extends CountDownTimer {
        public QuestionTimer(long millisInFuture) {
            // Ticks once per second for the given length.
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            // When the countdown runs out the question stays open; only the countdown text and the
            // bonus are cleared.
            timerText.setText("");
            timeBonus = 0;
            timer.cancel();

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds left, rounded down (27400 ms gives 27).
            int timeLeft = (int) (millisUntilFinished / 1000);

            // Once the third strike has been counted, the countdown text is blanked.
            if (strikes < 3) {
                    timerText.setText(String.format(Locale.getDefault(), "%d", timeLeft));
            } else {
                    timerText.setText("");
            }

            //HIDE THE BONUS AFTER THE FIRST 5 SECONDS
            if (timeLeft < 26) {
                    bonusText.setText("");
            }


            // Five-second bands: more than 25 s left gives 25 (+75), more than 20 gives 20 (+70),
            // and so on down to more than 5, which gives 5 (+55). At 5 s or less no band matches
            // and the last values stay until onFinish sets the bonus to 0. Example: a right answer
            // with 18 s left adds 50 + 15 = 65 points.
            if (missedQuestion) {
                    timeBonus=0;
                    bonusLabel= "+50";
            } else if (timeLeft > 25) {
                    timeBonus=25;
                    bonusLabel= "+75";
            } else if (timeLeft > 20) {
                    timeBonus=20;
                    bonusLabel= "+70";
            } else if (timeLeft > 15) {
                    timeBonus=15;
                    bonusLabel= "+65";
            } else if (timeLeft > 10) {
                    timeBonus=10;
                    bonusLabel= "+60";
            } else if (timeLeft > 5) {
                    timeBonus=5;
                    bonusLabel= "+55";
            }
        }
    }

    @Override
    public final void onPause() {
            super.onPause();

    }

    @Override
    public final void onResume() {
            super.onResume();
            // Asks for a rewarded ad again each time the screen resumes, in case none is held.
            loadRewardedAd();

    }

    @Override
    public final void onStop() {
            super.onStop();

    }

    @Override
    public final void onDestroy() {
            super.onDestroy();
            // Stops the current question's countdown, so its ticks don't keep updating views after
            // the activity is destroyed.
            timer.cancel();

    }

    /**
     * Hides the bulb, then checks Google Play services on the device; a failed check that the user
     * can resolve shows the platform's error dialog. strikes is 4 during the check and is set back
     * to 3 at the end.
     */
    public static void openLossActivity (QuizActivity activity) {

            activity.bulbButton.setEnabled(false);
            activity.bulbButton.setVisibility(View.GONE);
            strikes = 4;
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            // 0 is ConnectionResult.SUCCESS, so the dialog is considered only for a failed check.
            if (resultCode != 0) {
                    if (googleApiAvailability.isUserResolvableError(resultCode)) {
                            googleApiAvailability.getErrorDialog(activity, resultCode, 2404, null).show();
                    }
            }
            // The click handler that counted the third strike opens the results screen.
            strikes = 3;

    }

}
