/*
 * Checks how MainActivity's Play billing client drives the menu's purchased state against a fake
 * InAppBillingService bound in the Play Store's place. Each test starts the menu through start(),
 * which sets up the activity and calls Device.settle. That lets the client's executor work and the
 * main looper's callbacks finish before any assertion. Tests record purchases in the store, swap
 * in stores that refuse or fail, and play the purchase screen through ProxyBillingActivity. They
 * then read the state from the drawer item title, the lock's background resource, the greeting and
 * the "apppurchased" preference. Several paths replace the activity, so tests compare
 * controller.get() with the first instance to tell whether that happened.
 */
package com.fenrivan.prepmathstrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Registered for each test instance before any menu starts, and returned so tests can record
     * purchases in it.
     */
    private final InAppBillingService store = Device.registerStore(application);
    /**
     * Set by start(); tests compare its current activity with the one start returned.
     */
    private ActivityController<MainActivity> controller;

    /** Opens the main menu from the start and lets the billing calls finish. */
    private MainActivity start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Device.settle();
        return controller.get();
    }

    /** Puts another store in the registered one's place. */
    private void useStore(InAppBillingService other) {
        // Must be called before start() so the billing client binds to the replacement store.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), other);
    }

    private static String purchasedTitle(MainActivity menu) {
        return ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_apppurchased).getTitle().toString();
    }

    private static int lock(MainActivity menu) {
        // The lock state is read from the resource id its background drawable was created from.
        return shadowOf(menu.findViewById(R.id.purchaseapp_button).getBackground()).getCreatedFromResId();
    }

    private static String greeting(MainActivity menu) {
        return ((TextView) menu.findViewById(R.id.textgreeting)).getText().toString();
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
    }

    private void assertUnpaid(MainActivity menu) {
        assertEquals("App Purchased:No", purchasedTitle(menu));
        assertEquals(R.drawable.lock_locked, lock(menu));
        assertEquals(menu.getString(R.string.scroll_greeting_buyapp), greeting(menu));
        // The default false makes a missing key count as unpaid.
        assertFalse(prefs().getBoolean("apppurchased", false));
    }

    private void assertBought(MainActivity menu) {
        assertEquals("App Purchased:Yes", purchasedTitle(menu));
        assertEquals(R.drawable.lock_unlocked, lock(menu));
        assertEquals(menu.getString(R.string.scroll_greeting_appbght), greeting(menu));
        assertTrue(prefs().getBoolean("apppurchased", false));
    }

    /** Taps the lock and the dialog's button; answers the dialog. */
    private static AlertDialog tapLockAnd(MainActivity menu, int button) throws Exception {
        menu.findViewById(R.id.purchaseapp_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Purchase App?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Settling after the click lets the billing work that the answer starts finish before the
        // caller checks anything.
        Device.settle();
        return dialog;
    }

    /** Plays the store's purchase screen, which the buy started through ProxyBillingActivity; answers the screen's intent. */
    private static Intent answerPurchaseScreen(MainActivity menu, int resultCode, Intent data) throws Exception {
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        // The proxy is built from the intent the menu started; it then launches the store's
        // PURCHASE intent sender.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, started).setup().get();
        Intent purchaseScreen = shadowOf(proxy).getNextStartedActivity();
        assertEquals("com.android.vending.billing.PURCHASE", purchaseScreen.getAction());
        // Feeding the result back under the proxy's own request code is what routes it to the
        // billing client and finishes the proxy.
        proxy.onActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode, resultCode, data);
        assertTrue(proxy.isFinishing());
        // Lets the purchase result reach MainActivity before the caller asserts.
        Device.settle();
        return purchaseScreen;
    }

    @Test
    public void unpaidStartFindsTheProductAndSettlesUnpaid() throws Exception {
        MainActivity menu = start();
        assertTrue(MainActivity.billingClient.isReady());
        assertEquals("purchase_app", MainActivity.billingState.productId);
        assertUnpaid(menu);
        // A second settle shows that no later callback replaces the activity after an unpaid
        // start.
        Device.settle();
        assertSame(menu, controller.get());
    }

    @Test
    public void recordedPurchaseShowsTheAppBoughtAndTheQuizSeesIt() throws Exception {
        // Recorded before the start, so the first purchase query at start finds it.
        store.recordPurchase(application.getPackageName(), "purchase_app");
        MainActivity menu = start();
        assertBought(menu);
        assertTrue(MainActivity.billingClient.isReady());
        Device.settle();
        assertSame(menu, controller.get());

        menu.findViewById(R.id.btnStart).performClick();
        Intent quiz = shadowOf(menu).getNextStartedActivity();
        // The quiz launched by the Start button must see the purchase.
        assertTrue(Robolectric.buildActivity(QuizActivity.class, quiz).setup().get().appPurchased);
    }

    @Test
    public void buyOpensTheStoreScreenAndCancellingOrDecliningChangesNothing() throws Exception {
        MainActivity menu = start();
        tapLockAnd(menu, AlertDialog.BUTTON_POSITIVE);
        // A cancelled screen with null data must leave the menu unpaid and in place.
        Intent purchaseScreen = answerPurchaseScreen(menu, Activity.RESULT_CANCELED, null);
        assertEquals("purchase_app", purchaseScreen.getStringExtra("productId"));
        assertSame(menu, controller.get());
        assertUnpaid(menu);

        AlertDialog dialog = tapLockAnd(menu, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // Declining starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertUnpaid(menu);
    }

    @Test
    public void buyingAnOwnedAppMarksItBought() throws Exception {
        MainActivity menu = start();
        // Recorded after the start, so only the buy's own query finds the app already owned: no
        // purchase screen opens, and the menu is replaced showing it bought.
        store.recordPurchase(application.getPackageName(), "purchase_app");
        tapLockAnd(menu, AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNotSame(menu, controller.get());
        assertBought(controller.get());
    }

    @Test
    public void unsignedPurchaseIsRefused() throws Exception {
        MainActivity menu = start();
        tapLockAnd(menu, AlertDialog.BUTTON_POSITIVE);
        // The purchase screen sells the app: the store holds the purchase and answers its JSON, unsigned.
        String json = store.recordPurchase(application.getPackageName(), "purchase_app");
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(json)));
        // This signature does not verify against the purchase JSON, so the app must show the
        // invalid-purchase toast and stay unpaid.
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList("bm90IGEgc2lnbmF0dXJl")));
        answerPurchaseScreen(menu, Activity.RESULT_OK, new Intent().putExtras(answer));
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertSame(menu, controller.get());
        assertUnpaid(menu);
    }

    @Test
    public void acknowledgingAPurchaseMarksTheAppBought() throws Exception {
        MainActivity menu = start();
        String json = store.recordPurchase(application.getPackageName(), "purchase_app");
        // Passed with an empty signature; acknowledgement still reaches the store, as the history
        // entry's acknowledged flag shows below.
        menu.handleConsumedPurchase(new Purchase(json, ""));
        Device.settle();
        // Reads back the store's first recorded purchase to check its flag.
        String held = store.getPurchaseHistory(11, application.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0);
        assertTrue(new JSONObject(held).getBoolean("acknowledged"));
        assertNotSame(menu, controller.get());
        assertBought(controller.get());
    }

    @Test
    public void leavingTheMenuEndsTheBillingConnection() throws Exception {
        start();
        // Captured before destroy to check afterward that this same connection was unbound.
        ServiceConnection connection = MainActivity.billingClient.serviceConnection;
        controller.pause().stop().destroy();
        assertEquals(3, MainActivity.billingClient.connectionState);
        assertTrue(shadowOf(application).getUnboundServiceConnections().contains(connection));
        assertFalse(MainActivity.billingClient.isReady());
    }

    @Test
    public void storeNotReadyLeavesTheMenuUnpaidAndTheLockConnectsAgain() throws Exception {
        AtomicBoolean ready = new AtomicBoolean();
        useStore(new InAppBillingService(application) {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                // Until ready is set, the store answers with a code other than its normal support
                // answer, so the client never becomes ready at start.
                return ready.get() ? super.isBillingSupported(apiVersion, packageName, type) : 3;
            }
        });
        MainActivity menu = start();
        assertFalse(MainActivity.billingClient.isReady());
        assertUnpaid(menu);

        ready.set(true);
        // Tapping the lock while the client is not ready opens no dialog but reconnects; once
        // settled, the client is ready and the next tap reaches the purchase dialog.
        menu.findViewById(R.id.purchaseapp_button).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Device.settle();
        assertTrue(MainActivity.billingClient.isReady());
        tapLockAnd(menu, AlertDialog.BUTTON_POSITIVE);
        answerPurchaseScreen(menu, Activity.RESULT_CANCELED, null);
        assertUnpaid(menu);
    }

    /** The store's calls run one at a time: a busy store leaves the product query unanswered past its timeout. */
    @Test
    public void buyThatTheStoreDoesNotAnswerInTimeIsDropped() throws Exception {
        MainActivity menu = start();
        CountDownLatch storeBusy = new CountDownLatch(1);
        // This task holds the client's executor until the latch opens, so the product query the
        // buy submits waits behind it.
        MainActivity.billingClient.executor.submit(() -> { storeBusy.await(); return null; });
        menu.findViewById(R.id.purchaseapp_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 30 seconds of main-thread time pass while the store stays blocked; releasing it
        // afterward must not start a purchase screen.
        Device.advance(30000);
        storeBusy.countDown();
        Device.settle();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertSame(menu, controller.get());
        assertUnpaid(menu);
    }

    @Test
    public void historyErrorCountsAsNotBoughtAndTheMenuSettles() throws Exception {
        useStore(new InAppBillingService(application) {
            @Override
            public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken) {
                Bundle answer = new Bundle();
                // The error code comes without any purchase lists.
                answer.putInt("RESPONSE_CODE", 6);
                return answer;
            }
        });
        prefs().edit().putBoolean("apppurchased", true).commit(); // bought as far as the last start knew
        MainActivity menu = start();
        // A failed history query must override the stored true and show the menu unpaid.
        assertUnpaid(menu);
        Device.settle();
        assertSame(menu, controller.get());
    }
}
