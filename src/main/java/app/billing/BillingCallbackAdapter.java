package app.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivityV2;

import g5.fd;
import g5.i80;
import g5.jd;
import g5.kj;

import java.util.Objects;

import org.json.JSONObject;

import p5.c1_2;

/**
 * The type of target depends on the method: a ProxyBillingActivityV2 for a, a String token for f,
 * c1_2 for parseSettings, i80 for b.
 */
public final class BillingCallbackAdapter implements androidx.activity.result.b_2, fd, o4.k_2 {

    public final Object target;

    public BillingCallbackAdapter(Object receiver){
        this.target = receiver;
    }

    @Override
    public final void a(final Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2)o;
        Objects.requireNonNull(activity);
        Intent data = result.x;
        int responseCode = billingutil.BillingUtils.getBillingResult(data, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.Q;
        // Without a receiver, the response code is not delivered anywhere.
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }

        // Logs unless the activity returned RESULT_OK (-1) and billing returned code 0.
        if (result.w != -1 || responseCode != 0) {
            String tag = "ProxyBillingActivityV2";
            String message = "Alternative billing only dialog finished with resultCode " + result.w + " and billing's responseCode: " + responseCode;
            billingutil.BillingUtils.logWarning(tag, message);
        }

        // The activity finishes in every case, success or failure.
        activity.finish();
    }

    @Override
    public final void f(Object o, Object arg){
        String token = (String) this.target;
        b5.e_2 client = (b5.e_2)o;
        Objects.requireNonNull(client);

        // A SecurityException from the remote call is caught and nothing is reported.
        try {
            kj service = (b5.i_2)client.w();
            o5.i_2 listener = client.D.x;
            IBinder sdk = listener.a;
            Bundle bundle = listener.a();
            Parcel parcel = service.s();
            o5.g_2.c(parcel, null);
            parcel.writeString(token);
            parcel.writeStrongBinder(sdk);
            // A 1 marks a non-null bundle following in the parcel.
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
            service.I0(5024, parcel);
        } catch (SecurityException e) {
        }

    }

    public final a8.c_2 parseSettings(JSONObject jsonObject){
        a8.f_2 transform;
        try {
            int settingsVersion = jsonObject.getInt("settings_version");
            String message;
            // Only version 3 has its own transform. Any other version is logged and handled with
            // default settings values.
            if (settingsVersion != 3) {
                message = "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.";
                Log.e("FirebaseCrashlytics", message, (Throwable) null);
                transform = new a8.a_2();
            } else {
                transform = new a8.j_2();
            }
            return transform.a((c1_2) this.target, jsonObject);

        }catch (final Throwable e){
            // Every throwable, JSONException included, is rethrown unchanged and undeclared.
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
