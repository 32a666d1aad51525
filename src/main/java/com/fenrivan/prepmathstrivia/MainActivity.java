/*
 * Runs the quiz app's main menu. It builds a full-screen layout whose start button, category wheel
 * arrows, sound toggle and navigation drawer change with the platform_id and google_rating
 * strings, and it keeps settings and scores in one private SharedPreferences file. On Play builds,
 * onCreate starts a billing connection held in the static billingClient, and on P-rated builds it
 * also creates a Games sign-in client. Purchase updates arrive in purchaseListener, which verifies
 * each purchase's signature and acknowledges it, or handles response 7. onStart refreshes the
 * greeting, the version label and the wheel images, and submits the stored best score.
 */
package com.fenrivan.prepmathstrivia;

import com.google.android.gms.games.Games;
import games.LeaderboardApi;
import games.StatusCodes;

import setup.ClientHelper;

import android.accounts.Account;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import playbilling.AcknowledgeTimeoutRunnable;
import app.billing.PlayBillingClient;
import app.billing.BillingEvents;
import playbilling.BillingServiceConnection;
import app.billing.ProductListing;
import playbilling.ConsumeParams;
import playbilling.ConsumeRunnable;
import playbilling.ConsumeTimeoutRunnable;
import app.billing.PurchaseHistoryCallback;
import playbilling.PurchaseUpdateListener;
import app.billing.PurchaseHistoryTask;
import app.billing.PurchaseHistoryTimeout;
import playbilling.RetryCallback;

import billing.CancelListener;
import billing.IntValueListener;
import billing.InAppPurchaseQueryListener;
import billing.ImageFadeInListener;
import billing.ImageFadeInSecondListener;
import billing.PurchaseAcknowledgeListener;
import billing.PurchaseConfirmListener;
import billing.SignOutListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.b_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import calls.SubmitScoreCall;
import calls.TaskCall;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import signin.SignInApi;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentManager;

import org.json.JSONArray;
import org.json.JSONObject;

import diagnostics.BillingEvent;
import billingutil.BillingUtils;


import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import tasks.Task;
import tasks.TaskExecutors;

import auth.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import auth.GoogleSignInResult;

import api.ApiClient;
import api.ApiException;

import apicall.TaskApi;

import gamesclient.LeaderboardClient;
import gamesclient.SubmitClient;

import common.Preconditions;

import images.WheelImages;

import com.google.android.gms.common.GoogleApiAvailability;

public class MainActivity extends AppCompatActivity implements DrawerLayout.DrawerListener {
    /**
     * Wheel image view, assigned in onCreate after the arrow listeners are created; those
     * listeners read it only on click, by which time it is set.
     */
    public ImageView wheelBackground;
    /**
     * Category image that the arrow buttons fade to 0.2 alpha with a listener attached to the end
     * of the fade, and that onStart swaps by wheelIndex.
     */
    public ImageView categoryBackground;
    /**
     * Greeting line, cleared in onCreate and then set in onStart to a buy or bought message
     * depending on sign-in state, or to an error when Play Services is unavailable.
     */
    public TextView greetingText;
    public Button soundButton;
    /**
     * Filled by acceptEuConsent from the consent component's provider; its lock object is entered
     * before the consent flag is stored.
     */
    public ConsentInfo consentConsent;
    /**
     * Mirror of the soundon preference, where 1 means sound on and any other value means off;
     * toggleSound decides from the preference, not from this field.
     */
    public int soundSetting;
    /**
     * Reset to 0 in onStart before it is compared with bestScore.
     */
    public int currentScore;
    /**
     * Loaded from bestscore in onStart, shown in the version label and submitted to the
     * leaderboard.
     */
    public int bestScore;
    /**
     * Index into WheelImages.WHEEL_IMAGES and CATEGORY_IMAGES, mirrored in the wheelno preference;
     * the arrow buttons reload it from the preference before changing it.
     */
    public int wheelIndex;
    /**
     * Copy of the showadonstart preference; a nonzero value lets onCreate set the consent menu
     * title on P builds.
     */
    public int showAdOnStart;
    /**
     * True when the debug_mode string starts with Y; it only gates Log.d output.
     */
    public boolean debugMode;
    /**
     * In-memory copy of apppurchased; setAppPurchased compares against it so that only a change is
     * persisted.
     */
    public boolean appPurchased = false;
    public DrawerLayout drawerLayout;
    public Button purchaseButton;
    /**
     * Static, so it outlives a single activity instance. startBillingConnection replaces it with a
     * new client on each call, and the purchase button and onDestroy read it.
     */
    public static PlayBillingClient billingClient;
    /**
     * Only its productId is read, to choose how purchaseListener treats response code 7.
     */
    public static ProductListing billingState;
    /**
     * Gate for purchaseListener, which does nothing unless this equals purchase_app; onCreate sets
     * it to x twice.
     */
    public String pendingAction;
    /**
     * Created in onCreate only on Play builds whose google_rating starts with P and where Play
     * Services reports available; otherwise it stays null, and the sign-in and sign-out paths
     * check for that.
     */
    public GoogleSignInClient signInClient;
    /**
     * Application context taken in onCreate and handed to the billing client.
     */
    public Context appContext;

    /**
     * Builds a new PlayBillingClient, stores it in billingClient and tries to bind the Play Store
     * billing service, reporting the setup result to an InAppPurchaseQueryListener. The early
     * exits and every failure report straight to that listener. A successful bind returns without
     * calling it, because the listener was handed to the BillingServiceConnection created below.
     * connectionState 1 marks binding in progress, 0 is restored when binding fails, and 3 is
     * refused with the closed message.
     */
    public final void startBillingConnection() {
        Context context = appContext;
        PurchaseUpdateListener listener = purchaseListener;
        ClientHelper clientHelper = new ClientHelper();
        // Both checks throw before the client exists, so a missing context or listener leaves
        // billingClient unchanged.
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        PlayBillingClient client = new PlayBillingClient(clientHelper, context, listener);
        // Stored before setup finishes, so the purchase button and onDestroy see this client even
        // when binding later fails.
        billingClient = client;
        InAppPurchaseQueryListener setupListener = new InAppPurchaseQueryListener(this);
        BillingResult setupResult;
        if (!client.isReady()) {
            // Each state check reports a fixed b_2 result to the listener, logs it with its own
            // code and returns without touching the connection.
            if (client.connectionState == 1) {
                BillingUtils.logWarning("BillingClient", "Client is already in the process of connecting to billing service.");
                BillingResult result = b_2.d;
                client.logEvent(BillingEvents.create(37, 6, result));
                setupListener.onBillingSetupFinished(result);
                return;
            }
            if (client.connectionState == 3) {
                BillingUtils.logWarning("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                BillingResult result = b_2.i;
                client.logEvent(BillingEvents.create(38, 6, result));
                setupListener.onBillingSetupFinished(result);
                return;
            }
            // Setting state 1 before binding makes a repeat call during binding take the early
            // return above.
            client.connectionState = 1;
            BillingUtils.debug("BillingClient", "Starting in-app billing setup.");
            client.serviceConnection = new BillingServiceConnection(client, setupListener);
            // The implicit bind intent is pinned to the Play Store package, and only the first
            // resolved service is used.
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Stays 1 when the resolved entry has no serviceInfo. Other traces: no resolved
            // services gives 41, a service outside the Play Store package or with a null class
            // name gives 40, and a refused bindService gives 39. Each is logged with result b_2.c.
            int errorCode = 1;
            List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                        // BIND_AUTO_CREATE starts the service if needed; on success the method
                        // returns here without calling the setup listener.
                        if (client.context.bindService(bindIntent, client.serviceConnection, Context.BIND_AUTO_CREATE)) {
                            BillingUtils.debug("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        BillingUtils.logWarning("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    } else {
                        BillingUtils.logWarning("BillingClient", "The device doesn't have valid Play Store.");
                        errorCode = 40;
                    }
                }
            } else {
                errorCode = 41;
            }
            // Every failed bind falls through to here, restoring state 0 so that a later call can
            // try again.
            client.connectionState = 0;
            BillingUtils.debug("BillingClient", "Billing service unavailable on device.");
            setupResult = b_2.c;
            client.logEvent(BillingEvents.create(errorCode, 6, setupResult));
        } else {
            BillingUtils.debug("BillingClient", "Service connection is valid. No need to re-initialize.");
            // A client that is already ready logs success and reports b_2.h without rebinding.
            client.reportSuccess(BillingEvents.createSuccess(6));
            setupResult = b_2.h;
        }
        setupListener.onBillingSetupFinished(setupResult);
    }

    /**
     * Toggles Play Games sign-in. With no last signed-in account it starts sign-in; otherwise it
     * signs out through signInClient and lets SignOutListener handle completion. The View argument
     * is not read, and without a signInClient a signed-in user's tap does nothing.
     */
    public void customGoogleSignIn(View v) {
        if (GoogleSignIn.getLastSignedInAccount(this) == null ) {
            startGoogleSignIn();
        } else if (signInClient != null) {
            signInClient.signOut().addOnCompleteListener(this, new SignOutListener(this));
        }
    }

    /**
     * Builds the sign-in intent that matches the client's implementation mode and starts it under
     * request code 9001, which onActivityResult handles. Returns quietly when onCreate built no
     * client.
     */
    public final void startGoogleSignIn() {
        GoogleSignInClient client = signInClient;
        if (client == null) {
            return;
        }
        Context context = client.context;
        // The client's implementation mode decides which sign-in intent is built.
        int implementation = client.getImplementation() - 1;
        Intent intent;
        // Example: a getImplementation() of 3 gives 2 and the APPAUTH fallback action; 4 gives 3
        // and the plain intent with no action set; any other value gets the NO_IMPL action.
        if (implementation != 2) {
            if (implementation != 3) {
                GoogleSignInOptions options = (GoogleSignInOptions) client.options;
                SignInApi.logger.debug("getNoImplementationSignInIntent()");
                intent = SignInApi.getSignInIntent(context, options);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = SignInApi.getSignInIntent(context, (GoogleSignInOptions) client.options);
            }
        } else {
            GoogleSignInOptions options = (GoogleSignInOptions) client.options;
            SignInApi.logger.debug("getFallbackSignInIntent()");
            intent = SignInApi.getSignInIntent(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        startActivityForResult(intent, 9001);
    }

    /**
     * Receives purchase updates from the client built in startBillingConnection, and acts only
     * when pendingAction is purchase_app. Response 0 verifies each completed purchase other than
     * clear_strikes and acknowledges it if needed. Response 7 either marks the app purchased or
     * looks up purchase history to consume clear_strikes items. Other codes end with no action.
     */
    public PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingOutcome, List<Purchase> purchases) {
            // Calls equals on pendingAction, so the field must be non-null; onCreate sets it
            // before billing starts.
            if(pendingAction.equals("purchase_app")) {
                int responseCode = billingOutcome.a;
                if (responseCode == 0 && purchases != null) {
                    // Each purchase is handled on its own; a skipped or rejected purchase does not
                    // stop the loop.
                    for (Purchase purchase : purchases) {
                        ArrayList<String> productIdList = new ArrayList<>();
                        JSONObject object = purchase.c;
                        // A purchase carries either a productIds array or a single productId; both
                        // end up in productIdList, and only the first entry is compared.
                        if (object.has("productIds")) {
                            JSONArray productIds = object.optJSONArray("productIds");
                            if (productIds != null) {
                                for (int i = 0; i < productIds.length(); i++) {
                                    productIdList.add(productIds.optString(i));
                                }
                            }
                        } else if (object.has("productId")) {
                            productIdList.add(object.optString("productId"));
                        }
                        // A raw purchase state of 4 means pending; any other value counts as purchased (1).
                        int purchaseState = object.optInt("purchaseState", 1) != 4 ? 1 : 2;
                        // clear_strikes purchases and pending purchases are skipped here, so only
                        // completed purchases of other products reach verification.
                        if (productIdList.get(0).equals("clear_strikes") || purchaseState != 1) {
                            continue;
                        }

                        // Check the purchase signature against the app's public key.
                        String signedData = purchase.a;
                        String signature = purchase.b;
                        String base64PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgNpjWSh6yE2QsTzqT5JuE9z3zzX7+UFgi1i3rZefrm1iYtcihx/K+hm3AIn97TJr3iIbaAZOF9MSjUj8/dzgnDX2EtquQ0Fb8njYSbEERS13faIrDANxfhjCQktfUOSPyWh3EXRRcCArMAdij0ojBynRQtxBeXreuyEPVc9FYh1XNS6raD/4mj8ZY5lFGjTf28fM0PP51JSVllmTTWTMSyfgPQWCblCuao1XFBN48VIzfaqV84tUHXPtt+kc4tmeTxSJ8kU+p6PyzXqQYC2SQi1PGs4UoDK17dHZ7I7uApmD2SrS+MgLAWRl0u2vuy3W1qWdJCFrkCkSWP+eLvh1TQIDAQAB";
                        boolean mVerification = false;
                        // Verification runs only when the signed data, the key and the signature
                        // are all non-empty; otherwise mVerification stays false and the purchase
                        // is rejected below.
                        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(base64PublicKey)
                                && !TextUtils.isEmpty(signature)) {
                            PublicKey publicKey;
                            try {
                                // Key decoding failures throw out of the listener instead of
                                // rejecting one purchase, so they stop processing of every
                                // remaining purchase in this update.
                                byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
                                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
                            } catch (NoSuchAlgorithmException e) {
                                throw new RuntimeException(e);
                            } catch (InvalidKeySpecException e) {
                                Log.d("y", "Invalid key specification.");
                                throw new IllegalArgumentException(e);
                            }
                            String failureMessage = null;
                            // A malformed Base64 signature leaves signatureBytes null, which skips
                            // the verifier and keeps the failure message for the log.
                            byte[] signatureBytes = null;
                            try {
                                signatureBytes = Base64.decode(signature, Base64.DEFAULT);
                            } catch (IllegalArgumentException e) {
                                failureMessage = "Base64 decoding failed.";
                            }
                            if (signatureBytes != null) {
                                try {
                                    // SHA1withRSA checks the signature against the signed data's
                                    // bytes in the platform default charset.
                                    Signature verifier = Signature.getInstance("SHA1withRSA");
                                    verifier.initVerify(publicKey);
                                    verifier.update(signedData.getBytes());
                                    if (verifier.verify(signatureBytes)) {
                                        mVerification = true;
                                    } else {
                                        failureMessage = "Signature verification failed.";
                                    }
                                } catch (NoSuchAlgorithmException e) {
                                    failureMessage = "NoSuchAlgorithmException.";
                                } catch (InvalidKeyException e) {
                                    failureMessage = "Invalid key specification.";
                                } catch (SignatureException e) {
                                    failureMessage = "Signature exception.";
                                }
                            }
                            if (!mVerification) {
                                Log.d("y", failureMessage);
                            }
                        } else {
                            Log.d("y", "Purchase verification failed: missing data.");
                        }

                        // A failed check only shows a toast; nothing is acknowledged and
                        // appPurchased is unchanged. A verified purchase is acknowledged only when
                        // its JSON says acknowledged is false, because a missing field defaults to
                        // true.
                        if (!mVerification) {
                            String errorMessage = "Error : Invalid Purchase";
                            Toast.makeText(getApplicationContext(),errorMessage,Toast.LENGTH_LONG).show();
                        } else {
                            boolean purchaseAcknowledged;
                            purchaseAcknowledged = object.optBoolean("acknowledged", true);
                            if (!purchaseAcknowledged) {
                                handleConsumedPurchase(purchase);
                            }
                        }
                    }
                } else if (responseCode == 7) {
                    if(billingState.productId.equals("purchase_app")) {
                        setAppPurchased(true);
                    } else {
                        PlayBillingClient historyClient = billingClient;
                        // History callback. It ignores everything unless the result code is 0 and
                        // a list is present, so the failure paths below, which pass a null list,
                        // end here with no effect. For each record whose first product is
                        // clear_strikes, it starts a consume.
                        PurchaseHistoryCallback historyListener = new PurchaseHistoryCallback() {
                            @Override
                            public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords) {
                                if (billingResult.a == 0
                                        && purchaseHistoryRecords != null) {
                                    for (PurchaseHistoryRecord purchase : purchaseHistoryRecords) {
                                        ArrayList<String> productIdList = (ArrayList<String>) purchase.a();
                                        if (productIdList.get(0).equals("clear_strikes")) {
                                            JSONObject object = purchase.c;
                                            // The token comes from token, falls back to
                                            // purchaseToken, and falls back to an empty string
                                            // when neither key exists.
                                            final String purchaseToken = object.optString("token", object.optString("purchaseToken"));

                                            if (purchaseToken == null) {
                                                throw new IllegalArgumentException("Purchase token must be set");
                                            }
                                            final ConsumeParams consumeParams = new ConsumeParams();
                                            consumeParams.token = purchaseToken;
                                            PlayBillingClient client = billingClient;
                                            // The consume outcome goes to an empty callback, so
                                            // this activity does not react to it.
                                            RetryCallback listener = new RetryCallback() {
                                            };
                                            BillingEvent event;
                                            // If the client is not ready, the consume is logged
                                            // with code 2 and b_2.i. If it is ready, the consume
                                            // runs with a 30000 ms timeout: a non-null submit
                                            // result moves on to the next record without logging,
                                            // and a null one is logged with code 25 and the
                                            // client's failure result.
                                            if (!client.isReady()) {
                                                event = BillingEvents.create(2, 4, b_2.i);
                                            } else {
                                                if (client.submit(new ConsumeRunnable(client, consumeParams, listener, 0), 30000L, new ConsumeTimeoutRunnable(client, listener, consumeParams), client.getResultHandler()) != null) {
                                                    continue;
                                                }
                                                event = BillingEvents.create(25, 4, client.getFailureResult());
                                            }
                                            client.logEvent(event);
                                        }
                                    }
                                }
                            }
                        };
                        // Same readiness and submit pattern as the consume. Failures log code 2 or
                        // 25 under the history event type and call the callback with a null list.
                        if (!historyClient.isReady()) {
                            BillingResult result = b_2.i;
                            historyClient.logEvent(BillingEvents.create(2, 11, result));
                            historyListener.onPurchaseHistoryResponse(result, null);
                        } else if (historyClient.submit(new PurchaseHistoryTask(historyClient, "inapp", historyListener), 30000L, new PurchaseHistoryTimeout(historyClient, historyListener, 0), historyClient.getResultHandler()) == null) {
                            BillingResult result = historyClient.getFailureResult();
                            historyClient.logEvent(BillingEvents.create(25, 11, result));
                            historyListener.onPurchaseHistoryResponse(result, null);
                        }
                    }
                } else if (billingState.productId.equals("clear_strikes")) {
                    // Nothing further is done for this result.
                }
            }
        }
    };

        /**
         * Hands the purchase token to ConsumeRunnable with a final argument of 1, an
         * AcknowledgeTimeoutRunnable and a PurchaseAcknowledgeListener, so every outcome is
         * reported through onAcknowledgeResponse. Only the verified-purchase path in
         * purchaseListener calls it.
         */
        void handleConsumedPurchase(Purchase purchase) {
            JSONObject object = purchase.c;
            String purchaseToken = object.optString("token", object.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final ConsumeParams consumeParams = new ConsumeParams();
            consumeParams.token = purchaseToken;
            PlayBillingClient client = billingClient;
            PurchaseAcknowledgeListener purchaseAcknowledgeListener = new PurchaseAcknowledgeListener(MainActivity.this, purchase);
            int errorCode;
            BillingResult purchaseResult2;
            // Checks run in order: a client that is not ready gives code 2 and b_2.i, an empty
            // token gives 26 and b_2.f, and a client that cannot acknowledge gives 27 and b_2.b.
            // Each is logged and reported directly. Example: purchase JSON with neither token key
            // yields an empty token and takes the 26 path.
            if (!client.isReady()) {
                purchaseResult2 = b_2.i;
                errorCode = 2;
            } else if (TextUtils.isEmpty(consumeParams.token)) {
                BillingUtils.logWarning("BillingClient", "Please provide a valid purchase token.");
                errorCode = 26;
                purchaseResult2 = b_2.f;
            } else if (client.canAcknowledge) {
                // Runs with a 30000 ms timeout. A null submit result is logged with code 25 and
                // reported at once; otherwise the method returns and leaves the listener to the
                // submitted task.
                if (client.submit(new ConsumeRunnable(client, consumeParams, purchaseAcknowledgeListener, 1), 30000L, new AcknowledgeTimeoutRunnable(client, purchaseAcknowledgeListener, 0), client.getResultHandler()) == null) {
                    BillingResult purchaseResult4 = client.getFailureResult();
                    client.logEvent(BillingEvents.create(25, 3, purchaseResult4));
                    purchaseAcknowledgeListener.onAcknowledgeResponse(purchaseResult4);
                }
                return;
            } else {
                errorCode = 27;
                purchaseResult2 = b_2.b;
            }
            client.logEvent(BillingEvents.create(errorCode, 3, purchaseResult2));
            purchaseAcknowledgeListener.onAcknowledgeResponse(purchaseResult2);
        }

    /**
     * Opens the Play Games achievements screen for the last signed-in account under request code
     * 9003, or toasts a sign-in prompt when nobody is signed in. The toast and any failure toast
     * are skipped while the activity is finishing.
     */
    public final void showAchievements() {
        if (GoogleSignIn.getLastSignedInAccount(this) == null) {
            String leaderBoardMsg = "Sign In To Google Play To Submit Score To Leader Boards & Access Achievements!";
            if (!isFinishing()) {
                Toast.makeText(this, leaderBoardMsg, Toast.LENGTH_LONG).show();
            }
        } else {
            GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
            // This is a second lookup; requireNonNull throws if the account disappeared between
            // the two calls.
            Objects.requireNonNull(signedInAccount);
            Task<Intent> intentTask = Games.getAchievementsClient(this, signedInAccount).getAchievementsIntent();
            OnSuccessListener onSuccessListener = new OnSuccessListener() {
                @Override
                public final void onSuccess(Object result) {
                    Intent intent = (Intent) result;
                    MainActivity.this.startActivityForResult(intent, 9003);
                }
            };
            Objects.requireNonNull(intentTask);
            // The success listener runs on the main-thread executor because it starts an activity.
            // Failures become a toast through showStatusError with the leaderboards_exception
            // text.
            intentTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
            intentTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public final void onFailure(Exception exc) {
                    MainActivity activity = MainActivity.this;
                    String s = activity.getString(R.string.leaderboards_exception);
                    MainActivity.showStatusError(activity, exc, s);
                }
            });
        }
    }

    /**
     * Opens the leaderboards screen under request code 9004, but only if the account was granted
     * Games.SCOPE_GAMES. An account without that scope gets no screen and no message. With no
     * account, it toasts the sign-in prompt.
     */
    public final void showLeaderboards() {
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signedInAccount == null) {
            String leaderBoardMsg = "Sign In To Google Play To Submit Score To Leader Boards & Access Achievements!";
            if (!isFinishing()) {
                Toast.makeText(this, leaderBoardMsg, Toast.LENGTH_LONG).show();
            }
        } else {
            Scope[] scopes = {Games.SCOPE_GAMES};
            HashSet set = new HashSet();
            Collections.addAll(set,scopes);
            HashSet grantedScopes = new HashSet(signedInAccount.getGrantedScopes());
            // containsAll on a one-element set, so this is a single-scope membership test.
            if (grantedScopes.containsAll(set)) {
                Task<Intent> intentTask = ((LeaderboardClient) Games.getLeaderboardClient(this, signedInAccount)).getLeaderboardIntent();
                OnSuccessListener onSuccessListener = new OnSuccessListener() {
                    @Override
                    public final void onSuccess(Object result) {
                        Intent intent = (Intent) result;
                        MainActivity.this.startActivityForResult(intent, 9004);
                    }
                };
                Objects.requireNonNull(intentTask);
                intentTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
                intentTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public final void onFailure(Exception exc) {
                        MainActivity activity = MainActivity.this;
                        String s = activity.getString(R.string.leaderboards_exception);
                        MainActivity.showStatusError(activity, exc, s);
                    }
                });
            }
        }
    }

    /**
     * Turns a failed Games task into a toast. Only an ApiException carries a status code; any
     * other exception gives 0, leaves statusText null and shows nothing. Codes 26506 and 8 map to
     * dedicated strings, and any other code maps to unexpected_status filled with the StatusCodes
     * name for it. Example: an ApiException with code 8 shows status_exception_error, formatted
     * with the message, the code and the exception, and then internal_error on a second line.
     */
    public static void showStatusError(MainActivity mainActivity, Exception exception, String message) {
        Objects.requireNonNull(mainActivity);
        int statusCode = (exception instanceof ApiException ? ((ApiException) exception).status.getStatusCode() : 0);
        String statusText = null;
        if (statusCode != 0) {
            switch (statusCode) {
                case 26506:
                    statusText = mainActivity.getString(R.string.network_error_operation_failed);
                    break;
                case 8:
                    statusText = mainActivity.getString(R.string.internal_error);
                    break;
                default:
                    Object[] statusArgs = new Object[1];
                    statusArgs[0] = StatusCodes.getStatusCodeString(statusCode);
                    statusText = mainActivity.getString(R.string.unexpected_status, statusArgs);
                    break;
            }
        }
        if (statusText != null) {
            Object[] formatArgs = new Object[3];
            formatArgs[0] = message;
            formatArgs[1] = Integer.valueOf(statusCode);
            formatArgs[2] = exception;
            String errorText = mainActivity.getString(R.string.status_exception_error, formatArgs);
            if (!mainActivity.isFinishing()) {
                Toast.makeText(mainActivity, errorText + "\n" + statusText, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles only request code 9001 from startGoogleSignIn; results for 9003 and 9004 just reach
     * the superclass. The account extra alone decides success, whatever status the intent carries.
     * A null intent or a missing status becomes RESULT_INTERNAL_ERROR.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        GoogleSignInResult googleSignInResult;
        if (requestCode == 9001) {
            if (intent == null) {
                googleSignInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                if (googleSignInAccount != null) {
                    googleSignInResult = new GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
                } else {
                    if (status == null) {
                        status = Status.RESULT_INTERNAL_ERROR;
                    }
                    googleSignInResult = new GoogleSignInResult(null, status);
                }
            }
            // On success, one request is submitted through a SubmitClient built from the account's
            // Games settings, then the user is greeted and the drawer item is relabeled to sign
            // out.
            if (googleSignInResult.status.isSuccess()) {
                GoogleSignInAccount signInAccount = googleSignInResult.account;
                Preconditions.checkNotNull(signInAccount, "GoogleSignInAccount must not be null");
                ApiClient client = new SubmitClient(this, Games.getClientSettings(signInAccount));
                TaskApi.Builder builder = new TaskApi.Builder();
                builder.call = new TaskCall(49);
                builder.featureId = 6616;
                client.submit(1, builder.build());
                showSignedInWelcome(signInAccount);
                ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_signinout).setTitle("Google Play Sign Out");
            } else {
                // Example: status code 8 with a null or empty message toasts "Google Sign-In
                // failed. Code(8)Reason:Unknown", with no spaces between the parts.
                int statusCode = googleSignInResult.status.getStatusCode();
                String statusMessage = googleSignInResult.status.getStatusMessage();
                String detailedMessage = (statusMessage != null && !statusMessage.isEmpty()) ? statusMessage : "Unknown";
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Google Sign-In failed. Code(").append(statusCode).append(")").append("Reason:").append(detailedMessage);
                String signInErrorMsg = sb2.toString();
                if (!isFinishing()) {
                    Toast.makeText(this, signInErrorMsg , Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sets up the menu screen. The visible controls depend on three strings: platform_id starting
     * with com.googleplay enables billing; google_rating starting with P adds sign-in, the toolbar
     * and the full drawer; other builds hide the Play items. It then restores showadonstart,
     * apppurchased and the consent label from preferences.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        appContext = getApplicationContext();
        String appType = getString(R.string.debug_mode);
        if (appType.startsWith("Y")) {
            debugMode = true;
            Log.d("MainActivity", ">>>>> isDebug=" + debugMode);
        }

        // On Android R and later, the status bar is hidden through the insets controller after the
        // content view exists; earlier versions set the fullscreen flag before inflating.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setContentView(R.layout.activity_main);
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_main);
        }

        soundButton = findViewById(R.id.sound_button);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSound(MainActivity.this);
            }
        });

        // Cleared here; onStart fills it and turns selection on for the sign-in greeting or the
        // error text.
        greetingText = findViewById(R.id.textgreeting);
        greetingText.setText(null);
        greetingText.setSelected(false);

        final Button beginButton = findViewById(R.id.btnStart);
        beginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Strikes are reset on QuizActivity's static field before every new quiz.
                QuizActivity.strikes = 0;
                startActivity(new Intent(MainActivity.this, QuizActivity.class));
            }
        });

        // The value x keeps purchaseListener inactive until something sets purchase_app.
        pendingAction = "x";
        String multiQuizVers = getString(R.string.multi_quiz);
        // The wheel arrow buttons are wired only when multi_quiz starts with Y.
        if( multiQuizVers.startsWith("Y") ) {
            final Button leftButton = findViewById(R.id.btnLeft);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SharedPreferences appPrefs;
                    final SharedPreferences.Editor prefsEditor;
                    int wheelPrefs;
                    appPrefs = MainActivity.this.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
                    prefsEditor = appPrefs.edit();
                    wheelPrefs = appPrefs.getInt("wheelno", 0);
                    MainActivity.this.wheelIndex = wheelPrefs;
                    int[] imgArray = WheelImages.WHEEL_IMAGES;
                    // Steps back one wheel, clamped at 0: a stored 0 becomes -1 and then 0 again.
                    // commit writes synchronously before the images change.
                    wheelIndex--;
                    if (wheelIndex < 0) {
                        wheelIndex = 0;
                    }
                    prefsEditor.putInt("wheelno", wheelIndex);
                    prefsEditor.commit();

                    wheelBackground.setImageResource(imgArray[wheelIndex]);
                    // Both calls target the view's single ViewPropertyAnimator, so the second
                    // call's 100 ms duration and listener replace the first call's 1000 ms before
                    // the fade starts.
                    categoryBackground.animate().alpha(0.20f).setDuration(1000);
                    categoryBackground.animate().alpha(0.20f).setDuration(100).setListener(new ImageFadeInListener(MainActivity.this));
                    playClickSound();
                }
            });

            final Button rightButton = findViewById(R.id.btnRight);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SharedPreferences appPrefs;
                    final SharedPreferences.Editor prefsEditor;
                    int wheelPrefs;
                    appPrefs = MainActivity.this.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
                    prefsEditor = appPrefs.edit();
                    wheelPrefs = appPrefs.getInt("wheelno", 0);
                    MainActivity.this.wheelIndex = wheelPrefs;
                    int[] imgArray = WheelImages.WHEEL_IMAGES;
                    // Steps forward, but any index of 1 or more resets to 0. Example: a stored 0
                    // becomes 1 and then 0, so this button always stores 0. apply writes
                    // asynchronously.
                    wheelIndex++;
                    if (wheelIndex >= 1) {
                        wheelIndex = 0;
                    }
                    prefsEditor.putInt("wheelno", wheelIndex);
                    prefsEditor.apply();

                    wheelBackground.setImageResource(imgArray[wheelIndex]);
                    categoryBackground.animate().alpha(0.20f).setDuration(1000);
                    categoryBackground.animate().alpha(0.20f).setDuration(100).setListener(new ImageFadeInSecondListener((MainActivity.this)));
                    playClickSound();
                }
            });
        }

        // Assigned after the arrow listeners are created; those listeners read these fields only
        // on click.
        wheelBackground = findViewById(R.id.bkgdwheel);
        categoryBackground = findViewById(R.id.bkgdcategory);

            // Created on every platform and hidden later for non-P and non-Play builds. Its click
            // needs billingClient, which only startBillingConnection sets. A client that is not
            // ready triggers a new connection attempt instead of the dialog, so the user must tap
            // again.
            purchaseButton = findViewById(R.id.purchaseapp_button);
            purchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!billingClient.isReady()) {
                        startBillingConnection();
                    } else {
                        // The confirm dialog cannot be dismissed with back or an outside touch;
                        // only Yes, handled by PurchaseConfirmListener, or No closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialog);
                        builder.setIcon(R.drawable.icon50);
                        builder.setTitle("Purchase App?");
                        builder.setMessage("Purchase App And Permanently Remove All Pop-Up Ads)");
                        builder.setPositiveButton("Yes", new PurchaseConfirmListener(MainActivity.this, MainActivity.this));
                        builder.setNegativeButton("No", new CancelListener());
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                }
            });

        // Play builds start billing on every onCreate, including the one that runs after
        // setAppPurchased calls recreate.
        String platformType = getString(R.string.platform_id);
        if (platformType.startsWith("com.googleplay")) {
            startBillingConnection();
            String versionType = getString(R.string.google_rating);
            if( versionType.startsWith("P") ) {
                // A nonzero availability result means Play Services cannot be used, so the
                // greeting shows an error and no sign-in client is built.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
                    greetingText.setText(R.string.googleplay_err_msg);
                    greetingText.setSelected(true);
                } else {
                    // Copies every field of the default games sign-in options into a new
                    // GoogleSignInOptions. The lite games scope is dropped when the full games
                    // scope is also present. openid is added when an ID token is requested and
                    // there is either no account or at least one remaining scope.
                    GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
                    Objects.requireNonNull(defaultOptions, "null reference");
                    HashSet scopes = new HashSet(defaultOptions.getScopes());
                    boolean serverAuthCodeRequested = defaultOptions.isServerAuthCodeRequested();
                    boolean forceCodeForRefreshToken = defaultOptions.isForceCodeForRefreshToken();
                    boolean idTokenRequested = defaultOptions.isIdTokenRequested();
                    String serverClientId = defaultOptions.getServerClientId();
                    Account account = defaultOptions.getAccount();
                    String hostedDomain = defaultOptions.getHostedDomain();
                    Map extensions = GoogleSignInOptions.extensionsByType(defaultOptions.getExtensions());
                    String logSessionId = defaultOptions.getLogSessionId();
                    if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES) && scopes.contains(GoogleSignInOptions.SCOPE_GAMES_LITE)) {
                        scopes.remove(GoogleSignInOptions.SCOPE_GAMES_LITE);
                    }
                    if ((idTokenRequested) && ((account == null) || (!scopes.isEmpty()))) {
                        scopes.add(GoogleSignInOptions.SCOPE_OPENID);
                    }
                    GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
                    signInClient = new GoogleSignInClient(this, googleSignInOptions);
                    // The separate sound button is hidden here because the drawer's sound item
                    // replaces it on this build.
                    findViewById(R.id.sound_button).setVisibility(View.GONE);
                }
                // The toolbar becomes the action bar with an up arrow; tapping the arrow reaches
                // onOptionsItemSelected, which opens the drawer.
                Toolbar toolbar = findViewById(R.id.toolbar);
                toolbar.setTitle("");
                getDelegate().setSupportActionBar(toolbar);

                ActionBar actionbar = getSupportActionBar();
                actionbar.setDisplayHomeAsUpEnabled(true);
                actionbar.show();

                drawerLayout = findViewById(R.id.drawer_layout);
                NavigationView navigationView = findViewById(R.id.nav_view);
                // Each tap checks the item and closes the drawer before acting, so new screens and
                // toasts appear over a closed drawer.
                navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public void onNavigationItemSelected(MenuItem item) {
                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        switch (item.getItemId()) {
                            case R.id.nav_sound:
                                 toggleSound(MainActivity.this);
                                 break;
                            case R.id.nav_euconsent:
                                 acceptEuConsent(MainActivity.this);
                                 break;
                            case R.id.nav_achievement:
                                    showAchievements();
                                break;
                            case R.id.nav_leaderboard:
                                    showLeaderboards();
                                break;
                            // Sign-in starts when no account exists; otherwise sign-out runs.
                            // Either way the title is set to sign in here, and onActivityResult
                            // sets it back to sign out after a successful sign-in.
                            case R.id.nav_signinout:
                                MenuItem signInOutItem = ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_signinout);
                                if (GoogleSignIn.getLastSignedInAccount(MainActivity.this) == null) {
                                    if (GoogleSignIn.getLastSignedInAccount(MainActivity.this) == null ) {
                                        startGoogleSignIn();
                                    }
                                } else if (signInClient != null) {
                                    signInClient.signOut().addOnCompleteListener(MainActivity.this, new SignOutListener(MainActivity.this));
                                }
                                signInOutItem.setTitle("Google Play Sign In");
                                break;
                            case R.id.nav_quit:
                                 finish();
                                 break;
                            case R.id.nav_version:
                                 Toast.makeText(MainActivity.this, "Visit www.sampleapps.example for more apps", Toast.LENGTH_LONG).show();
                                break;
                            case android.R.id.home:
                                 drawerLayout.openDrawer(Gravity.START);
                            default:
                                 break;
                        }
                    }
                });
                drawerLayout.addDrawerListener(MainActivity.this);
            } else {
                // Play builds without a P rating hide the purchase button and the game items; if a
                // hidden item is still selected, it is disabled instead of acting.
                purchaseButton.setVisibility(View.GONE);
                drawerLayout = findViewById(R.id.drawer_layout);
                NavigationView navigationView = findViewById(R.id.nav_view);
                navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public void onNavigationItemSelected(MenuItem item) {
                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        switch (item.getItemId()) {
                            case R.id.nav_sound:
                                toggleSound(MainActivity.this);
                                break;
                            case R.id.nav_euconsent:
                                acceptEuConsent(MainActivity.this);
                                break;
                            case R.id.nav_achievement:
                                navigationView.getMenu().findItem(R.id.nav_achievement).setEnabled(false);
                                break;
                            case R.id.nav_leaderboard:
                                navigationView.getMenu().findItem(R.id.nav_leaderboard).setEnabled(false);
                                break;
                            case R.id.nav_apppurchased:
                                navigationView.getMenu().findItem(R.id.nav_apppurchased).setEnabled(false);
                                break;
                            case R.id.nav_signinout:
                                navigationView.getMenu().findItem(R.id.nav_signinout).setEnabled(false);
                                break;
                            case R.id.nav_quit:
                                finish();
                                break;
                            case R.id.nav_version:
                                Toast.makeText(MainActivity.this, "Visit www.sampleapps.example for more apps", Toast.LENGTH_LONG).show();
                                break;
                            case android.R.id.home:
                                drawerLayout.openDrawer(Gravity.START);
                            default:
                                break;
                        }
                    }
                });
                navigationView.getMenu().findItem(R.id.nav_achievement).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_leaderboard).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_signinout).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_apppurchased).setVisible(false);
            }
        } else {
            // Non-Play builds hide every Play-related item, including the consent item. The
            // manufacturer check also hides the sound and quit controls on one device maker's
            // hardware.
            purchaseButton.setVisibility(View.GONE);

            drawerLayout = findViewById(R.id.drawer_layout);
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_achievement).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_leaderboard).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_signinout).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_apppurchased).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_euconsent).setVisible(false);
            
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("microsoft corporation")) {
                soundButton.setVisibility(View.GONE);
                navigationView.getMenu().findItem(R.id.nav_sound).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_quit).setVisible(false);
            }
        }
        // drawerLayout is assigned in every branch above, so this registration always has a
        // target.
        drawerLayout.addDrawerListener(MainActivity.this);

        SharedPreferences appPrefs = this.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        showAdOnStart = appPrefs.getInt("showadonstart", 0);
        // appPurchased is restored here and applied to the lock icon and the drawer title at the
        // end of onCreate.
        appPurchased = appPrefs.getBoolean("apppurchased",false);
        pendingAction = "x";
        platformType = getString(R.string.platform_id);
        // Play builds rated G keep the consent item hidden, with a no-ads title.
        if (platformType.startsWith("com.googleplay") && getString(R.string.google_rating).startsWith("G")) {
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_euconsent).setTitle("Restrict Ads Data:No Ads");
            navigationView.getMenu().findItem(R.id.nav_euconsent).setVisible(false);
        }
        else {
            // For other builds, the consent title is set from euconsent only when showAdOnStart is
            // nonzero. updateEuConsentLabel then sets it again in every case, so its result is the
            // one that remains.
            if (showAdOnStart != 0) {
                if (appPrefs.getInt("euconsent", 0) == 1) {
                    if (platformType.startsWith("com.googleplay")) {
                        String versionType1 = getString(R.string.google_rating);
                        if (versionType1.startsWith("P")) {
                            NavigationView navigationView = findViewById(R.id.nav_view);
                            navigationView.getMenu().findItem(R.id.nav_euconsent).setTitle("Restrict Ads Data:Yes");
                        }
                    }
                } else {
                    if (platformType.startsWith("com.googleplay")) {
                        String versionType2 = getString(R.string.google_rating);
                        if (versionType2.startsWith("P")) {
                            NavigationView navigationView = findViewById(R.id.nav_view);
                            navigationView.getMenu().findItem(R.id.nav_euconsent).setTitle("Restrict Ads Data:No");
                        }
                    }
                }
            }
                updateEuConsentLabel();
        }
        updateAppPurchasedUi(appPurchased);
    }

    /**
     * Static so that a drawer handler can call it with the activity. ConsentManager.instance is
     * created at most once, under the class lock, from the application context. The activity then
     * keeps the provider's ConsentInfo, and euconsent is set to 1. The drawer title is not updated
     * here; updateEuConsentLabel reads the stored value on the next onCreate.
     */
    public static void acceptEuConsent(final MainActivity mainActivity) {
        Objects.requireNonNull(mainActivity);
        ConsentComponent component;
        synchronized (ConsentManager.class) {
            if (ConsentManager.instance == null) {
                ConsentManager.instance = new ConsentComponent((Application) mainActivity.getApplicationContext());
            }
            component = ConsentManager.instance;
        }
        mainActivity.consentConsent = (ConsentInfo) component.consentProvider.get();
        SharedPreferences preferences = mainActivity.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Synchronizes with the consent information before the flag is stored.
        synchronized (mainActivity.consentConsent.lock) {
        }
        editor.putInt("euconsent", 1);
        editor.apply();
    }

    /**
     * Toasts Hello followed by the display name. A null account, a null name or a finishing
     * activity shows nothing.
     */
    public final void showSignedInWelcome(GoogleSignInAccount account) {
        String userName = null;
        if (account != null) {
            userName = account.getDisplayName();
            if (userName != null) {
                String message = "Hello " + userName;
                if (!isFinishing()) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Refreshes the menu each time it becomes visible: the sound button art, the first-run marker,
     * the greeting, the version label with the best score, the leaderboard submission for
     * signed-in users and the saved wheel images. Values put through prefsEditor are stored only
     * by the apply at the end.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Check for first run
        SharedPreferences prefs = getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        boolean firstRun = prefs.getBoolean("isfirstrun", true);
        final SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        soundSetting = sharedPreferences.getInt("soundon", 1);
        String platformType = this.getString(R.string.platform_id);
        String versionType;
        // The sound button reflects soundon only on com.amazon builds and on Play builds rated G;
        // P builds show the sound state through the drawer item instead.
        if (platformType.startsWith("com.amazon")) {
            if (soundSetting != 1) {
                soundButton.setBackgroundResource(R.drawable.btnsoundoff);
            } else {
                soundButton.setBackgroundResource(R.drawable.btnsoundon);
            }
        } else {
            if (platformType.startsWith("com.googleplay")) {
                versionType = getString(R.string.google_rating);
                if(versionType.startsWith("G")) {
                    if (soundSetting != 1) {
                        soundButton.setBackgroundResource(R.drawable.btnsoundoff);
                    } else {
                        soundButton.setBackgroundResource(R.drawable.btnsoundon);
                    }
                }
            }
        }
        // On first run, isfirstrun is cleared at once through a separate editor, while totalscore
        // 0 waits for the final apply. Later runs on Android M and above only reload
        // showadonstart.
        if (firstRun) {
            getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE).edit().putBoolean("isfirstrun", false).apply();
            prefsEditor.putInt("totalscore", 0);

        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            showAdOnStart = prefs.getInt("showadonstart", 0);
            if (debugMode) {
                Log.d("MainActivity", ">>>>> Chartboost - ad Main Menu" + " showadonstart=" + showAdOnStart);
            }
        }
        bestScore = prefs.getInt("bestscore", 0);
        platformType = getString(R.string.platform_id);
        if( platformType.startsWith("com.googleplay") ) {
            versionType = getString(R.string.google_rating);
            if (versionType.startsWith("P")) {
                Menu menu = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
                MenuItem menuItem = menu.findItem(R.id.nav_version);
                String versionId = getString(R.string.version_code);
                // Example: version_code 12, bestScore 40 and a purchased app give Ver:12 p(40); an
                // unpurchased app gives Ver:12(40).
                if(appPurchased) {
                    menuItem.setTitle("Ver:" + versionId + " p(" + bestScore + ")");
                } else {
                    menuItem.setTitle("Ver:" + versionId + "(" + bestScore+ ")");
                }
                MenuItem playMenuItem = menu.findItem(R.id.nav_signinout);
                currentScore = 0;
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
                    greetingText.setText(R.string.googleplay_err_msg);
                    greetingText.setSelected(true);
                } else {
                    if (GoogleSignIn.getLastSignedInAccount(this) == null) {
                        playMenuItem.setTitle("Google Play Sign In");
                        // Reads apppurchased from storage rather than from the field; mode 0 is
                        // MODE_PRIVATE.
                        if (!(getApplicationContext().getSharedPreferences("2131820587_MyPreferences", 0)).getBoolean("apppurchased", false)) {
                            greetingText.setText(R.string.scroll_greeting_buyapp);
                        } else {
                            greetingText.setText(R.string.scroll_greeting_appbght);
                        }
                        greetingText.setSelected(true);
                    } else {
                        playMenuItem.setTitle("Google Play Sign Out");
                        if (!(getApplicationContext().getSharedPreferences("2131820587_MyPreferences", 0)).getBoolean("apppurchased", false)) {
                            greetingText.setText(R.string.scroll_buyapp);
                        } else {
                            greetingText.setText(R.string.scroll_appbght);
                        }
                        greetingText.setSelected(false);

                        // Submits bestScore to the leaderboard named by best_score_leaderboard on
                        // every start while a user is signed in; IntValueListener receives the
                        // success value.
                        LeaderboardApi leaderboardApi = Games.getLeaderboardClient(this, GoogleSignIn.getLastSignedInAccount(this));
                        String id = getString(R.string.best_score_leaderboard);
                        int score = bestScore;
                        ApiClient leaderboardClient = (LeaderboardClient) leaderboardApi;
                        TaskApi.Builder builder = new TaskApi.Builder();
                        builder.call = new SubmitScoreCall(id, score);
                        builder.featureId = 6633;
                        leaderboardClient.submit(0, builder.build()).addOnSuccessListener(new IntValueListener(this));
                        // A higher currentScore replaces the stored best score and the number in
                        // the version label.
                        if (currentScore > bestScore) {
                            prefsEditor.putInt("bestscore", currentScore);
                            bestScore = currentScore;
                            if (appPurchased) {
                                menuItem.setTitle("Ver:" + versionId + " p(" + currentScore + ")");
                            } else {
                                menuItem.setTitle("Ver:" + versionId + "(" + currentScore + ")");
                            }
                        }
                    }
                }
            } else {
                NavigationView navigationView = findViewById(R.id.nav_view);
                navigationView.getMenu().findItem(R.id.nav_version).setTitle("Ver:" + getString(R.string.version_code));
            }
        } else {
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_version).setTitle("Ver:" + getString(R.string.version_code));
        }
        // Index 0 keeps the layout's default images. A higher index picks matching entries from
        // both image arrays, so CATEGORY_IMAGES must be at least as long as any stored index
        // needs.
        wheelIndex = sharedPreferences.getInt("wheelno", 0);
        if (wheelIndex > 0) {
            int[] imgArray = WheelImages.WHEEL_IMAGES;
            wheelBackground.setImageResource(imgArray[wheelIndex]);
            imgArray = WheelImages.CATEGORY_IMAGES;
            categoryBackground.setImageResource(imgArray[wheelIndex]);
        }
        prefsEditor.apply();
    }

    /**
     * Flips the stored soundon value and mutes or unmutes the device's music stream to match,
     * using adjustStreamVolume on Android M and later and setStreamMute before that. On Play
     * builds rated P, the drawer sound item changes its title and icon; elsewhere the sound
     * button's background changes. Example: soundon 1 mutes and stores 0; any other value unmutes
     * and stores 1.
     */
    public static void toggleSound(MainActivity mainActivity) {
        AudioManager am;
        final SharedPreferences appPrefs = mainActivity.getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        mainActivity.soundSetting = appPrefs.getInt("soundon", 1);

        SharedPreferences.Editor prefsEditor = appPrefs.edit();
        if (mainActivity.soundSetting == 1) {
            am = (AudioManager) mainActivity.getSystemService(AUDIO_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
            } else {
                am.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            String platformType = mainActivity.getString(R.string.platform_id);
            if( platformType.startsWith("com.googleplay") ) {
                String versionType = mainActivity.getString(R.string.google_rating);
                if (versionType.startsWith("P")) {
                    NavigationView navigationView = mainActivity.findViewById(R.id.nav_view);
                    MenuItem soundItem = navigationView.getMenu().findItem(R.id.nav_sound);
                    soundItem.setTitle("Sound Off");
                    soundItem.setIcon(R.drawable.tbsoundoff);
                } else {
                    mainActivity.soundButton.setBackgroundResource(R.drawable.btnsoundoff);
                }
            } else {
                mainActivity.soundButton.setBackgroundResource(R.drawable.btnsoundoff);
            }
            prefsEditor.putInt("soundon", 0);
        } else {
            am = (AudioManager) mainActivity.getSystemService(AUDIO_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
            } else {
                am.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            String platformType = mainActivity.getString(R.string.platform_id);
            if( platformType.startsWith("com.googleplay") ) {
                String versionType = mainActivity.getString(R.string.google_rating);
                if (versionType.startsWith("P")) {
                    NavigationView navigationView = mainActivity.findViewById(R.id.nav_view);
                    MenuItem soundItem = navigationView.getMenu().findItem(R.id.nav_sound);
                    soundItem.setTitle("Sound On");
                    soundItem.setIcon(R.drawable.tbsoundon);
                } else {
                    mainActivity.soundButton.setBackgroundResource(R.drawable.btnsoundon);
                }
            } else {
                mainActivity.soundButton.setBackgroundResource(R.drawable.btnsoundon);
            }
            prefsEditor.putInt("soundon", 1);
        }
        prefsEditor.apply();
    }

    /**
     * Sets appPurchased and shows it as an unlocked or locked purchase button and, on P-rated Play
     * builds, as an App Purchased Yes or No drawer title. It does not write preferences;
     * setAppPurchased does that.
     */
    public final void updateAppPurchasedUi(boolean v) {
        if (v) {
            String platformType;
            String versionType;
            appPurchased = true;
            purchaseButton.setBackgroundResource(R.drawable.lock_unlocked);
            platformType = getString(R.string.platform_id);
            if(platformType.startsWith("com.googleplay")) {
                versionType = getString(R.string.google_rating);
                if (versionType.startsWith("P")) {
                    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_apppurchased);
                    menuItem.setTitle("App Purchased:Yes");
                }
            }

        } else {
            String platformType;
            String versionType;
            appPurchased = false;
            purchaseButton.setBackgroundResource(R.drawable.lock_locked);
            platformType = getString(R.string.platform_id);
            if(platformType.startsWith("com.googleplay")) {
                versionType = getString(R.string.google_rating);
                if (versionType.startsWith("P")) {
                    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
                    MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_apppurchased);
                    menuItem.setTitle("App Purchased:No");
                }
            }
        }
    }

    /**
     * Sets the consent drawer title from euconsent. A value of 1 gives Yes on builds whose
     * platform_id starts with com.googleplay. Otherwise, the No title depends on application_id, a
     * different string resource, starting with com.googleplay.
     */
    public final void updateEuConsentLabel() {
        SharedPreferences appPrefs = getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        if (appPrefs.getInt("euconsent", 0) == 1) {
            String platformType;
            platformType = getString(R.string.platform_id);
            if(platformType.startsWith("com.googleplay")) {
                NavigationView navigationView = findViewById(R.id.nav_view);
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_euconsent);
                menuItem.setTitle("Restrict Ads Data:Yes");
            }
        } else {
            String applicationId = getString(R.string.application_id);
            if(applicationId.startsWith("com.googleplay")) {
                NavigationView navigationView = findViewById(R.id.nav_view);
                MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_euconsent);
                menuItem.setTitle("Restrict Ads Data:No");
            }
        }
    }

    /**
     * Plays the click sound with a new MediaPlayer on each call and releases the player when
     * playback completes or fails. MediaPlayer.create returns null when it cannot load the sound,
     * and the resulting NullPointerException is caught and logged.
     */
    public final void playClickSound() {
        try {
            MediaPlayer player = MediaPlayer.create( this, R.raw.normal_click );
            player.start(); // no need to call prepare(); create() does that for you
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    mediaPlayer.release();
                    Log.d("MainActivity", "WHAT: " + what + " EXTRA: " + extra);
                    return false;
                }
            });
        } catch( IllegalArgumentException | NullPointerException e ) {
            Log.d("MainActivity", "Unable to play audio queue do to exception: " + e.getMessage(), e);
        }
    }

    /**
     * Stores only a change of purchase state. When v differs from appPurchased, it writes
     * apppurchased with commit, updates the UI and recreates the activity. commit is synchronous,
     * so the recreated onCreate reads the new value. Example: starting from false,
     * setAppPurchased(true) writes true and recreates; a second call with true does nothing.
     */
    public final void setAppPurchased(boolean v) {
        if (v) {
            if(!appPurchased) {
                appPurchased = v;
                final SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("2131820587_MyPreferences", 0); //0 = mode private.
                final SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
                prefsEditor.putBoolean("apppurchased", true);
                prefsEditor.commit();
                updateAppPurchasedUi(appPurchased);
                recreate();
            }
        } else if (appPurchased) {
            appPurchased = v;
            final SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("2131820587_MyPreferences", 0); //0 = mode private.
            final SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            prefsEditor.putBoolean("apppurchased", false);
            prefsEditor.commit();
            updateAppPurchasedUi(false);
            recreate();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Inflates the toolbar menu, then syncs the drawer sound item with soundon and sets the
     * version title to the bare version without a score.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        Menu menu1 = ((NavigationView) findViewById(R.id.nav_view)).getMenu();
        MenuItem soundItem = menu1.findItem(R.id.nav_sound);
        SharedPreferences sharedPreferences = getSharedPreferences("2131820587_MyPreferences", Context.MODE_PRIVATE);
        soundSetting = sharedPreferences.getInt("soundon", 1);
        if (soundSetting == 1) {
            soundItem.setTitle("Sound On");
            soundItem.setIcon(R.drawable.tbsoundon);
        } else {
            soundItem.setTitle("Sound Off");
            soundItem.setIcon(R.drawable.tbsoundoff);
        }
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_version).setTitle("Ver:" + getString(R.string.version_code));
        return true;
    }

    /**
     * Ends the billing connection only if it is ready; the static billingClient field still holds
     * the client afterwards.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
        }
    }

    /**
     * The drawer callbacks only log, and only in debug mode.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (debugMode) Log.d("MainActivity", ">>>>> onDrawerClosed");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (debugMode) Log.d("MainActivity", ">>>>> onDrawerOpened");
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        if (debugMode) Log.d("MainActivity", ">>>>> onDrawerSlide");
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        if (debugMode) Log.d("MainActivity", ">>>>> onDrawerStateChanged");
    }

    /**
     * The home arrow opens the drawer, and the toolbar's leaderboard and achievement items reuse
     * the drawer's methods; any other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            if (id != R.id.leaderboard) {
                if (id != R.id.achievement) {
                    return super.onOptionsItemSelected(item);
                }
                showAchievements();
                return true;
            }
            showLeaderboards();
            return true;
        }
        drawerLayout.openDrawer(Gravity.START);
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
