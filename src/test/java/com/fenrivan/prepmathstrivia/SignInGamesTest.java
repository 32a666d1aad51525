/*
 * Checks Google sign-in, sign-out and the Play Games achievements, leaderboards and score sync
 * from the main menu. Accounts are seeded on the application context through SignInApi before the
 * activity starts, or answered in mid-test by feeding a result for the pending request back into
 * the activity. The games test double, GamesStore, is read to see submitted scores, unlocked
 * achievements and popup settings. Request codes 9001, 9003 and 9004 identify the sign-in,
 * achievements and leaderboards screens the activity starts.
 */
package com.fenrivan.prepmathstrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import api.ApiException;
import games.GamesStore;
import signin.SignInApi;

@RunWith(RobolectricTestRunner.class)
public class SignInGamesTest {
    /**
     * Toast shown when a Games item is chosen while no account is signed in.
     */
    private static final String SIGN_IN_FIRST = "Sign In To Google Play To Submit Score To Leader Boards & Access Achievements!";
    /**
     * The application context, used to seed accounts and scores before any activity exists.
     */
    private final Context device = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity menu;

    // Plays a device whose Play services are missing.
    @Implements(GoogleApiAvailability.class)
    public static final class NoPlayServices {
        /**
         * Any result other than ConnectionResult.SUCCESS tells callers that the services are
         * unusable; the test's Config also instruments the gms common package so that this shadow
         * takes effect.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 1;
        }
    }

    /**
     * Stores both the controller and the activity in fields; tests that seed an account call this
     * afterwards so the menu sees the account when it is created.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        menu = controller.get();
        return menu;
    }

    /** The device already holds an account that signed in earlier, granted the scopes asked for. */
    private void signedInEarlier(String name, Scope... scopes) {
        // With no scopes the stored account uses the default games options; otherwise it holds
        // just the listed scopes, for example openid without games.
        GoogleSignInOptions options = scopes.length == 0 ? GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN
                : new GoogleSignInOptions(3, new ArrayList<>(List.of(scopes)), null, false, false, false, null, null, new HashMap<>(), null);
        // Run outside any activity, this records the named account as signed in earlier, and the
        // returned answer intent is ignored.
        SignInApi.signInResult(device, SignInApi.getSignInIntent(device, options), name);
    }

    /**
     * Pops the next startActivityForResult and checks its request code; there must be one pending.
     */
    private Intent nextRequest(int requestCode) {
        IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /** The host's sign-in screen answers the app's sign-in request. */
    private void answerSignIn(Intent answer) {
        // Delivers an OK result for the pending sign-in request to the activity, then drains the
        // main looper so that the posted handling runs.
        shadowOf(menu).receiveResult(nextRequest(9001), Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The answer is built from the very request the drawer tap started, then delivered as an OK
     * result.
     */
    private void signInAs(String name) {
        Device.tapDrawerItem(menu, R.id.nav_signinout);
        Intent request = nextRequest(9001);
        shadowOf(menu).receiveResult(request, Activity.RESULT_OK, SignInApi.signInResult(menu, request, name));
        ShadowLooper.idleMainLooper();
    }

    private Menu drawer() {
        return ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Fires an options item through the toolbar's menu, and the assertion fails if no item handles
     * the id.
     */
    private void tapOptionsItem(int id) {
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    private String greeting() {
        return ((TextView) menu.findViewById(R.id.textgreeting)).getText().toString();
    }

    @Test
    public void signInFromTheDrawerGreetsTheAccountAndSetsUpPlayGames() {
        start();
        signInAs("Ada");
        assertEquals("Hello Ada", ShadowToast.getTextOfLatestToast());
        assertEquals("Google Play Sign Out", drawer().findItem(R.id.nav_signinout).getTitle());
        // The games store recorded popup gravity 49 for the account that just signed in.
        assertEquals(49, GamesStore.popupGravity(menu, "Ada"));
        assertEquals("Ada", GoogleSignIn.getLastSignedInAccount(menu).getDisplayName());
    }

    @Test
    public void signInButtonAnsweredWithAFailureShowsItsCodeAndReason() {
        start().findViewById(R.id.signin_button).performClick();
        // A failure status stored under googleSignInStatus is shown with its code and message, and
        // no account is kept.
        answerSignIn(new Intent().putExtra("googleSignInStatus", new Status(7, "No network")));
        assertEquals("Google Sign-In failed. Code(7)Reason:No network", ShadowToast.getTextOfLatestToast());
        assertNull(GoogleSignIn.getLastSignedInAccount(menu));
        assertEquals("Google Play Sign In", drawer().findItem(R.id.nav_signinout).getTitle());
    }

    @Test
    public void signInResultWithoutAnAccountIsAnInternalErrorAndAnAccountWins() {
        start();
        Button signIn = menu.findViewById(R.id.signin_button);
        signIn.performClick();
        // A cancelled result with no data is reported as code 8 with the reason Unknown.
        shadowOf(menu).receiveResult(nextRequest(9001), Activity.RESULT_CANCELED, null);
        assertEquals("Google Sign-In failed. Code(8)Reason:Unknown", ShadowToast.getTextOfLatestToast());
        signIn.performClick();
        // An OK result carrying an empty intent is handled the same way, and the toast count of 2
        // proves that it toasted again.
        answerSignIn(new Intent());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Google Sign-In failed. Code(8)Reason:Unknown", ShadowToast.getTextOfLatestToast());
        signIn.performClick();
        Intent request = nextRequest(9001);
        // When the answer holds both an account and a failure status, the account is used and the
        // status is ignored.
        Intent answer = SignInApi.signInResult(menu, request, "Bo").putExtra("googleSignInStatus", new Status(13, "ignored"));
        shadowOf(menu).receiveResult(request, Activity.RESULT_OK, answer);
        assertEquals("Hello Bo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = NoPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
    public void signInAndOutWithoutPlayServicesAskNothing() {
        signedInEarlier("Ada");
        start();
        // With Play services unusable, the greeting shows the error message instead.
        assertEquals(menu.getString(R.string.googleplay_err_msg), greeting());
        // Neither the drawer item nor the button signs out the existing account here.
        Device.tapDrawerItem(menu, R.id.nav_signinout);
        menu.findViewById(R.id.signin_button).performClick();
        assertEquals("Ada", GoogleSignIn.getLastSignedInAccount(menu).getDisplayName());
        GoogleSignIn.clearAccount(device);
        // Once the account is cleared, neither control starts a sign-in request either.
        Device.tapDrawerItem(menu, R.id.nav_signinout);
        menu.findViewById(R.id.signin_button).performClick();
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
    }

    @Test
    public void signOutFromTheDrawerForgetsTheAccount() {
        start();
        signInAs("Ada");
        Device.tapDrawerItem(menu, R.id.nav_signinout);
        assertEquals("Google Signed Out.", ShadowToast.getTextOfLatestToast());
        assertNull(GoogleSignIn.getLastSignedInAccount(menu));
        assertEquals("Google Play Sign In", drawer().findItem(R.id.nav_signinout).getTitle());
        // After a full lifecycle round trip, the greeting is back to the one asking to buy the
        // app.
        controller.pause().stop().restart().resume();
        assertEquals(menu.getString(R.string.scroll_greeting_buyapp), greeting());
    }

    @Test
    public void achievementsFromTheDrawerAskForSignInThenOpenTheHostScreen() {
        start();
        // Signed out, the item only toasts and starts no screen.
        Device.tapDrawerItem(menu, R.id.nav_achievement);
        assertEquals(SIGN_IN_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        signInAs("Ada");
        Device.tapDrawerItem(menu, R.id.nav_achievement);
        // Signed in, the item opens the achievements screen under request code 9003.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextRequest(9003).getAction());
    }

    @Test
    public void achievementsOptionItemShowsTheStatusOfAFailedCall() {
        // An account holding only the openid scope lacks games access, so games calls fail.
        signedInEarlier("Ada", GoogleSignInOptions.SCOPE_OPENID);
        start();
        tapOptionsItem(R.id.achievement);
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast title is the leaderboards_exception string even for the achievements item,
        // followed by the status code and the exception.
        assertTrue(toast, toast.startsWith(menu.getString(R.string.leaderboards_exception) + " (status 4, "));
        assertTrue(toast, toast.endsWith("\nUnexpected status: SIGN_IN_REQUIRED"));
    }

    @Test
    public void leaderboardsFromTheDrawerAskForSignInThenOpenTheHostScreen() {
        start();
        Device.tapDrawerItem(menu, R.id.nav_leaderboard);
        assertEquals(SIGN_IN_FIRST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        signInAs("Ada");
        Device.tapDrawerItem(menu, R.id.nav_leaderboard);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextRequest(9004).getAction());
    }

    @Test
    public void leaderboardsOptionItemOpensNothingWithoutTheGamesScope() {
        // The account holds only the games-lite scope.
        signedInEarlier("Ada", GoogleSignInOptions.SCOPE_GAMES_LITE);
        start();
        // Toasts are counted first, so the check sees only toasts shown after the tap.
        int toasts = ShadowToast.shownToastCount();
        tapOptionsItem(R.id.leaderboard);
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void startSignedInSubmitsTheScoreAndTakesTheBestFromPlayGames() {
        signedInEarlier("Ada");
        String leaderboard = device.getString(R.string.best_score_leaderboard);
        // The store holds 120 for the account before the menu starts.
        GamesStore.submitScore(device, "Ada", leaderboard, 120);
        start();
        ShadowLooper.idleMainLooper();
        // On start the menu takes the best score from Play Games.
        assertEquals(120, menu.currentScore);
        // Integer.MIN_VALUE cannot beat any score, so this call reads back the stored best, which
        // must still be 120.
        assertEquals(120, GamesStore.submitScore(device, "Ada", leaderboard, Integer.MIN_VALUE));
        assertEquals(menu.getString(R.string.scroll_buyapp), greeting());
        assertEquals("Google Play Sign Out", drawer().findItem(R.id.nav_signinout).getTitle());
    }

    @Test
    public void quizStreakOfFiveUnlocksItsAchievement() {
        // The account is seeded before the quiz starts, so the streak can be reported for it.
        signedInEarlier("Ada");
        QuizActivity quiz = Device.startQuiz();
        String achievement = quiz.getString(R.string.achievement_5_in_a_row);
        for (int answered = 1; answered <= 5; answered++) {
            // Nothing is unlocked before the fifth right answer.
            assertEquals(Collections.emptySet(), GamesStore.unlocked(device, "Ada"));
            Device.option(quiz, true).performClick();
            assertEquals(answered, quiz.streak);
            // 1100 ms lets the next question appear.
            Device.advance(1100);
        }
        assertEquals(Collections.singleton(achievement), GamesStore.unlocked(device, "Ada"));
    }

    @Test
    public void statusErrorsNameTheirCode() {
        start();
        // Each case pairs a status code with the second toast line expected for it.
        String[][] cases = {{"26506", menu.getString(R.string.network_error_operation_failed)},
                {"8", menu.getString(R.string.internal_error)}, {"7", "Unexpected status: NETWORK_ERROR"}};
        for (String[] c : cases) {
            ApiException failure = new ApiException(new Status(Integer.parseInt(c[0]), "x"));
            // The toast reads the title, then the status code and the exception in parentheses,
            // then the message on a new line.
            MainActivity.showStatusError(menu, failure, "Title");
            assertEquals("Title (status " + c[0] + ", " + failure + ")\n" + c[1], ShadowToast.getTextOfLatestToast());
        }
        int toasts = ShadowToast.shownToastCount();
        // A failure that is not an ApiException shows no toast at all.
        MainActivity.showStatusError(menu, new IllegalStateException("no status"), "Title");
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
