/*
 * Exercises the main menu activity under Robolectric: each test starts from a freshly set-up
 * activity, drives it through clicks, drawer taps and the Device helpers, then checks views,
 * drawer titles, stored preferences and started intents. The helpers read the navigation menu, a
 * private preferences file, and the resource id a drawable was inflated from. Some tests recreate
 * the activity through the controller. After that, later checks must read controller.get(),
 * because the menu field still points at the first instance.
 */
package com.fenrivan.prepmathstrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * JUnit builds a new test instance for every test, so these initialisers give each test its
     * own created, started and resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Holds the first instance only; after recreate() or a recreation caused by setAppPurchased,
     * controller.get() returns a different activity.
     */
    private final MainActivity menu = controller.get();

    /**
     * Looks the drawer up again on each call, so the titles reflect any update made since the
     * previous check.
     */
    private Menu drawer(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * The sound, wheel, consent and purchase assertions all read their keys from this private
     * file.
     */
    private SharedPreferences prefs() {
        return menu.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Robolectric records which resource a drawable was created from, so images can be compared by
     * resource id rather than by instance.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void menuOpensUnpaidAndSignedOut() {
        assertEquals(menu.getString(R.string.scroll_greeting_buyapp), ((TextView) menu.findViewById(R.id.textgreeting)).getText().toString());
        assertEquals("Sound On", drawer(menu).findItem(R.id.nav_sound).getTitle());
        assertEquals("Restrict Ads Data:No", drawer(menu).findItem(R.id.nav_euconsent).getTitle());
        assertEquals("App Purchased:No", drawer(menu).findItem(R.id.nav_apppurchased).getTitle());
        assertEquals("Google Play Sign In", drawer(menu).findItem(R.id.nav_signinout).getTitle());
        // Only the prefix is fixed, because the title can carry more after it, as in Ver:1.0(300)
        // once a best score is stored (see QuizTest).
        assertTrue(drawer(menu).findItem(R.id.nav_version).getTitle().toString().startsWith("Ver:1.0"));
        assertEquals(R.drawable.lock_locked, resId(menu.findViewById(R.id.purchaseapp_button).getBackground()));
    }

    @Test
    public void startButtonOpensQuizWithNoStrikes() {
        // strikes is static and outlives any one activity, so it is seeded nonzero here to prove
        // that the start button resets it.
        QuizActivity.strikes = 3;
        menu.findViewById(R.id.btnStart).performClick();
        // getNextStartedActivity pops the intent that the click recorded, failing with a null
        // pointer if the click started nothing.
        assertEquals(QuizActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, QuizActivity.strikes);
    }

    @Test
    public void soundItemMutesAndUnmutesMusic() {
        AudioManager audio = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);
        // The sound item toggles, and from the default state the first tap mutes.
        Device.tapDrawerItem(menu, R.id.nav_sound);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // The default of -1 tells a missing key apart from a stored 0.
        assertEquals(0, prefs().getInt("soundon", -1));
        assertEquals("Sound Off", drawer(menu).findItem(R.id.nav_sound).getTitle());
        assertEquals(R.drawable.tbsoundoff, resId(drawer(menu).findItem(R.id.nav_sound).getIcon()));

        // A second tap reverses every effect of the first.
        Device.tapDrawerItem(menu, R.id.nav_sound);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(1, prefs().getInt("soundon", -1));
        assertEquals("Sound On", drawer(menu).findItem(R.id.nav_sound).getTitle());
    }

    @Test
    public void categoryButtonsStayInTheOneCategoryAndSwapImages() {
        // Gives the click-sound resource a media entry with a 50 ms duration and no preparation
        // delay, for ShadowMediaPlayer to use.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(menu, Uri.parse("android.resource://" + menu.getPackageName() + "/" + R.raw.normal_click)),
                new ShadowMediaPlayer.MediaInfo(50, 0));
        AtomicInteger clickSounds = new AtomicInteger();
        // Counts every MediaPlayer created, so the final check can tie exactly one player to each
        // click.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clickSounds.incrementAndGet());
        ImageView wheel = menu.findViewById(R.id.bkgdwheel);
        ImageView category = menu.findViewById(R.id.bkgdcategory);
        // Right and then left are tried in turn, each starting from the state the previous click
        // left.
        for (int button : new int[]{R.id.btnRight, R.id.btnLeft}) {
            Drawable wheelBefore = wheel.getDrawable();
            Drawable categoryBefore = category.getDrawable();
            menu.findViewById(button).performClick();
            // Lets 3000 ms pass so that delayed work started by the click has run before the
            // checks.
            Device.advance(3000);
            // Stepping in either direction leaves wheelno at 0, so both arrows land back on the
            // single category.
            assertEquals(0, prefs().getInt("wheelno", -1));
            // The wheel and category views get new drawable instances, even though the category
            // resource stays category0.
            assertNotSame(wheelBefore, wheel.getDrawable());
            assertNotSame(categoryBefore, category.getDrawable());
            assertEquals(R.drawable.category0, resId(category.getDrawable()));
        }
        // Two clicks, one player each.
        assertEquals(2, clickSounds.get());
    }

    @Test
    public void euConsentIsStoredAndShownWhenTheMenuIsCreatedAgain() {
        // A single tap stores 1 under euconsent; the default of 0 in the read distinguishes this
        // from an untouched file.
        Device.tapDrawerItem(menu, R.id.nav_euconsent);
        assertEquals(1, prefs().getInt("euconsent", 0));
        // recreate() builds a new instance, so the Yes title must come from the stored value
        // rather than from in-memory state.
        controller.recreate();
        assertEquals("Restrict Ads Data:Yes", drawer(controller.get()).findItem(R.id.nav_euconsent).getTitle());
    }

    @Test
    public void drawerOpensFromHomeAndClosesOnAChoice() {
        View drawerView = menu.findViewById(R.id.nav_view);
        // The home button opens the drawer.
        Device.tapHome(menu);
        assertEquals(View.VISIBLE, drawerView.getVisibility());
        Device.tapDrawerItem(menu, R.id.nav_version);
        // Picking any item closes the drawer again; the version item also shows a toast.
        assertEquals(View.GONE, drawerView.getVisibility());
        assertEquals("Visit www.sampleapps.example for more apps", ShadowToast.getTextOfLatestToast());
        Device.tapDrawerItem(menu, R.id.nav_quit);
        // The quit item finishes the activity.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withoutPlayStoreBillingIsUnavailableAndBuyingDoesNothing() {
        // No Play Store is registered in this test (StartApp registers one through
        // Device.registerStore), so the billing client never becomes ready and its state stays at
        // 0.
        assertFalse(MainActivity.billingClient.isReady());
        assertEquals(0, MainActivity.billingClient.connectionState);
        menu.findViewById(R.id.purchaseapp_button).performClick();
        // Runs anything the click posted to the main looper before checking that nothing changed.
        ShadowLooper.idleMainLooper();
        assertFalse(MainActivity.billingClient.isReady());
        // No purchase dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void setAppPurchasedWritesAndRecreatesOnlyOnAChange() {
        // false matches the fresh unpaid state, so nothing is written and the same activity is
        // kept.
        menu.setAppPurchased(false);
        ShadowLooper.idleMainLooper();
        assertSame(menu, controller.get());
        assertFalse(prefs().contains("apppurchased"));

        // A real change writes the key and recreates the activity, which then shows the purchased
        // title and the unlocked lock.
        menu.setAppPurchased(true);
        ShadowLooper.idleMainLooper();
        MainActivity bought = controller.get();
        assertNotSame(menu, bought);
        assertTrue(prefs().getBoolean("apppurchased", false));
        assertEquals("App Purchased:Yes", drawer(bought).findItem(R.id.nav_apppurchased).getTitle());
        assertEquals(R.drawable.lock_unlocked, resId(bought.findViewById(R.id.purchaseapp_button).getBackground()));

        // Repeating the current value is a no-op, so no recreation follows.
        bought.setAppPurchased(true);
        ShadowLooper.idleMainLooper();
        assertSame(bought, controller.get());

        // Switching back writes false and recreates once more.
        bought.setAppPurchased(false);
        ShadowLooper.idleMainLooper();
        assertNotSame(bought, controller.get());
        assertFalse(prefs().getBoolean("apppurchased", true));
    }
}
