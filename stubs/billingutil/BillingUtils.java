// Stand-in for Play Billing's logging and Bundle-parsing utility.
package billingutil;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class BillingUtils {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logException(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        // Any Number is accepted here, so a Long code is cut to an int; Play Billing's helper
        // accepts only an Integer and answers 6 for any other type.
        if (code instanceof Number) {
            return ((Number) code).intValue();
        }
        logWarning(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static BillingResult getBillingResult(Intent data, String tag) {
        if (data == null) {
            logWarning(tag, "Got null intent!");
            return new BillingResult(6, "An internal error occurred.");
        }
        return getBillingResult(data.getExtras(), tag);
    }

    /** The response code and debug message of a store answer. */
    public static BillingResult getBillingResult(Bundle bundle, String tag) {
        return new BillingResult(getResponseCode(bundle, tag), getDebugMessage(bundle, tag));
    }
}
