package com.fenrivan.prepmathstrivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import androidx.drawerlayout.widget.DrawerLayout;

import app.billing.PlayBillingClient;

/** The device around the app, for tests and the start: the installed Play Store, the user's taps, and waiting for the app's calls. */
final class Device {
    /** Installs the Play Store's billing service on the device, as the host would have it. */
    static InAppBillingService registerStore(Application application) {
        ComponentName component = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(application.getPackageManager()).addIntentFilterForService(component, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        InAppBillingService store = new InAppBillingService(application);
        shadowOf(application).setComponentNameAndServiceForBindService(component, store);
        return store;
    }

    /** Lets the billing client's background calls finish and their answers run on the main thread. */
    static void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            PlayBillingClient client = MainActivity.billingClient;
            ExecutorService executor = client == null ? null : client.executor;
            if (executor != null && !executor.isShutdown()) {
                executor.submit(() -> null).get(5, TimeUnit.SECONDS);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps the toolbar's home button, which opens the drawer. */
    static void tapHome(MainActivity menu) {
        ViewGroup toolbar = menu.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Opens the drawer and taps the row of the item. */
    static void tapDrawerItem(MainActivity menu, int itemId) {
        ((DrawerLayout) menu.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        CharSequence title = drawer.getMenu().findItem(itemId).getTitle();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            if (((TextView) row).getText().toString().equals(title.toString())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("No drawer row " + title);
    }

    /** The quiz's four option buttons, A to D. */
    static Button[] options(QuizActivity quiz) {
        return new Button[]{quiz.optionAButton, quiz.optionBButton, quiz.optionCButton, quiz.optionDButton};
    }

    /** The first visible option button that is right, or else wrong. */
    static Button option(QuizActivity quiz, boolean right) {
        for (Button button : options(quiz)) {
            boolean isRight = button.getText().toString().equals(quiz.correctAnswer);
            if (button.getVisibility() == View.VISIBLE && isRight == right) {
                return button;
            }
        }
        return null;
    }

    /** Starts a quiz from no strikes, as the menu's Start button does, with its first tick run. */
    static QuizActivity startQuiz() {
        QuizActivity.strikes = 0;
        ShadowChoreographer.setPaused(true);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        advance(100);
        return quiz;
    }

    /**
     * Lets time pass on the main thread, one frame at a time. Frames do not move the clock on
     * their own, so an animation that kept restarting itself could not run away with it.
     */
    static void advance(long millis) {
        ShadowChoreographer.setPaused(true);
        for (long passed = 0; passed < millis; passed += 16) {
            ShadowLooper.idleMainLooper(Math.min(16, millis - passed), TimeUnit.MILLISECONDS);
        }
    }
}
