/*
 * Adapts one stored target to several callback interfaces, and each method casts that target to
 * the type it needs. onActivityResult passes a billing response code and the intent extras to the
 * proxy activity's result receiver, logs any outcome that is not a success, and closes the
 * activity. accept packs a token, the popup's window token and the popup parameters into a parcel
 * and sends it as a binder transaction. parseSettings picks a JSON transform by settings version,
 * and b forwards to the target.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import apicall.ClientCall;

import com.android.billingclient.api.ProxyBillingActivityV2;

import crashlytics.CurrentTimeProvider;
import crashlytics.DefaultSettingsJsonTransform;
import crashlytics.Settings;
import crashlytics.SettingsJsonTransform;
import crashlytics.SettingsV3JsonTransform;

import g5.fd;
import g5.i80;
import g5.jd;

import games.GamesClientImpl;
import games.GamesServiceProxy;
import games.PopupLocationInfo;

import java.util.Objects;

import org.json.JSONObject;

import parcel.BaseProxy;
import parcel.Codecs;

/**
 * The type of target depends on the method: a ProxyBillingActivityV2 for onActivityResult, a
 * String token for accept, CurrentTimeProvider for parseSettings, i80 for b.
 */
public final class BillingCallbackAdapter implements ActivityResultCallback, fd, ClientCall {

    /**
     * Set once in the constructor and never changed; a method called on an instance built for
     * another target type fails with ClassCastException.
     */
    public final Object target;

    public BillingCallbackAdapter(Object receiver){
        this.target = receiver;
    }

    @Override
    public final void onActivityResult(final Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.target;
        ActivityResult result = (ActivityResult)o;
        Objects.requireNonNull(activity);
        Intent data = result.getData();
        int responseCode = billingutil.BillingUtils.getBillingResult(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.resultReceiver;
        if (receiver != null) {
            // With no receiver nothing is sent, but the activity still finishes below. A missing
            // intent sends null extras.
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }

        // Logs unless the activity returned RESULT_OK and billing returned code 0.
        if (result.getResultCode() != Activity.RESULT_OK || responseCode != 0) {
            // For example, RESULT_CANCELED with response code 0 still logs, and so does RESULT_OK
            // with code 1.
            String tag = "ProxyBillingActivityV2";
            String message = "Alternative billing only dialog finished with resultCode " + result.getResultCode() + " and billing's responseCode: " + responseCode;
            billingutil.BillingUtils.logWarning(tag, message);
        }

        // Runs on every path, so the proxy activity closes whether or not a receiver existed or
        // the result succeeded.
        activity.finish();
    }

    @Override
    public final void accept(Object o, Object arg){
        // The second argument is ignored; the token sent to the service is the stored target.
        String token = (String) this.target;
        GamesClientImpl client = (GamesClientImpl)o;
        Objects.requireNonNull(client);

        // A SecurityException from getService or the transaction is caught and dropped, so accept
        // returns normally; other exceptions propagate.
        try {
            BaseProxy service = (GamesServiceProxy)client.getService();
            PopupLocationInfo popupLocation = client.popupManager.locationInfo;
            IBinder windowToken = popupLocation.windowToken;
            Bundle bundle = popupLocation.getParameters();
            // The writes below must keep this order, because the service reads the fields in
            // sequence: a null strong interface, the token, the window token, then the bundle.
            Parcel parcel = service.obtainAndWriteInterfaceToken();
            Codecs.writeStrongInterface(parcel, null);
            parcel.writeString(token);
            parcel.writeStrongBinder(windowToken);
            // The 1 marks the bundle as present before its contents, the usual layout for a
            // non-null parcelable argument.
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            service.transactAndReadExceptionReturnVoid(5024, parcel);
        } catch (SecurityException e) {
        }

    }

    public final Settings parseSettings(JSONObject jsonObject){
        SettingsJsonTransform transform;
        try {
            // A missing or non-integer settings_version throws JSONException, which reaches the
            // caller unwrapped through rethrow.
            int settingsVersion = jsonObject.getInt("settings_version");
            String message;
            // Only version 3 gets the V3 transform. Any other version, for example 2, logs an
            // error and falls back to default settings values.
            if (settingsVersion != 3) {
                message = "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.";
                Log.e("FirebaseCrashlytics", message, (Throwable) null);
                transform = new DefaultSettingsJsonTransform();
            } else {
                transform = new SettingsV3JsonTransform();
            }
            return transform.buildFromJson((CurrentTimeProvider) this.target, jsonObject);

        }catch (final Throwable e){
            throw rethrow(e);
        }
    }

    @Override
    public final void b(final jd in) {
        ((i80)this.target).b(in);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
