// Stand-in for Play Billing's ProxyBillingActivity: shows the store's purchase screen and reports its answer.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import billingutil.BillingUtils;

/**
 * Launches the buy intent unless the activity is being restored, then broadcasts the purchase
 * screen's answer as a purchases-updated intent to this package and finishes. Start failures
 * report code 6. An answer without a code gets 6 on RESULT_OK and 1 otherwise.
 */
public class ProxyBillingActivity extends Activity {
    static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            BillingUtils.logException("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 6);
            answer.putString("DEBUG_MESSAGE", "An internal error occurred.");
            reportAndFinish(answer);
        }
    }

    /** The purchase screen's answer: RESPONSE_CODE and the purchase lists; a result without data counts as cancelled. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_LAUNCH_ACTIVITY) {
            return;
        }
        Bundle answer = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        if (!answer.containsKey("RESPONSE_CODE")) {
            answer.putInt("RESPONSE_CODE", resultCode == RESULT_OK ? 6 : 1);
        }
        reportAndFinish(answer);
    }

    private void reportAndFinish(Bundle answer) {
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        update.putExtras(answer);
        sendBroadcast(update);
        finish();
    }
}
