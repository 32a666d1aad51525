/*
 * Robolectric tests for BillingCallbackAdapter, whose constructor argument picks its role. The
 * roles are handing a billing dialog's ActivityResult from ProxyBillingActivityV2 to its
 * ResultReceiver, making a games service call over a Binder, parsing Crashlytics settings JSON on
 * a fixed clock, and passing a value to a consumer. The result tests share the received list,
 * which gathers each response code and debug message in arrival order.
 */
package app.billing;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.*;
import android.util.Log;
import androidx.activity.result.ActivityResult;
import com.android.billingclient.api.ProxyBillingActivityV2;
import crashlytics.CurrentTimeProvider;
import crashlytics.Settings;
import g5.*;
import games.GamesClientImpl;
import games.PopupLocationInfo;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingCallbackAdapterTest {
    private final List<Object> received = new ArrayList<>();

    /**
     * Each delivery builds a fresh proxy activity whose receiver appends the code and the
     * DEBUG_MESSAGE extra, null when absent. It then requires the activity to be finishing once
     * the adapter has handled the result.
     */
    private void deliver(int resultCode, Intent data) {
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).create().get();
        activity.resultReceiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle extras) {
                received.addAll(Arrays.asList(code, extras == null ? null : extras.getString("DEBUG_MESSAGE")));
            }
        };
        new BillingCallbackAdapter(activity).onActivityResult(new ActivityResult(resultCode, data));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okDialogResultReachesReceiverUnlogged() {
        deliver(-1, new Intent().putExtra("RESPONSE_CODE", 0).putExtra("DEBUG_MESSAGE", "fine"));
        assertEquals(Arrays.asList(0, "fine"), received);
        assertTrue(ShadowLog.getLogsForTag("ProxyBillingActivityV2").isEmpty());
    }

    @Test
    public void otherDialogResultsAreLogged() {
        deliver(-1, new Intent().putExtra("RESPONSE_CODE", 7));
        deliver(0, new Intent().putExtra("RESPONSE_CODE", 0));
        deliver(-1, null);
        // Traced: response code 7 passes through, a cancelled result still carries its extra's 0,
        // and a null Intent with result -1 arrives as code 6.
        assertEquals(Arrays.asList(7, null, 0, null, 6, null), received);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProxyBillingActivityV2");
        assertTrue(logs.get(0).msg.endsWith("resultCode -1 and billing's responseCode: 7"));
        assertTrue(logs.get(1).msg.endsWith("resultCode 0 and billing's responseCode: 0"));
    }

    /**
     * Checks the interface token first, then records the transaction code and each argument in the
     * order written; with refuse set it throws SecurityException before reading any argument.
     */
    static final class GamesService extends Binder {
        final List<Object> args = new ArrayList<>();
        boolean refuse;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.games.internal.IGamesService");
            if (refuse) {
                throw new SecurityException();
            }
            args.addAll(Arrays.asList(code, data.readStrongBinder(), data.readString(), data.readStrongBinder(),
                    data.readInt(), Bundle.CREATOR.createFromParcel(data).getInt("gravity")));
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void gamesCallSendsArgumentsInOrderAndSwallowsRefusal() {
        GamesService service = new GamesService();
        Binder window = new Binder();
        new BillingCallbackAdapter("token-1").accept(new GamesClientImpl(service, new PopupLocationInfo(window, 49)), null);
        assertEquals(Arrays.asList(5024, null, "token-1", window, 1, 49), service.args);
        service.refuse = true;
        // No assertion follows: the test fails only if the service's SecurityException escapes
        // accept.
        new BillingCallbackAdapter("token-2").accept(new GamesClientImpl(service, new PopupLocationInfo(null, 0)), null);
    }

    /**
     * The clock is fixed at 1000 ms, so each expiry is 1000 plus the cache duration in
     * milliseconds.
     */
    private final BillingCallbackAdapter settings = new BillingCallbackAdapter((CurrentTimeProvider) () -> 1000L);

    @Test
    public void settingsVersionChoosesTransformAndJsonErrorsPassThrough() throws Exception {
        Settings v3 = settings.parseSettings(new JSONObject(
                "{settings_version:3, cache_duration:60, session:{max_custom_exception_events:2}}"));
        // Version 3 traced: cache_duration 60 gives 1000 + 60000 = 61000, the session cap 2 is
        // read, and the unset upload rate comes back as 10.0.
        assertEquals(Arrays.asList(3, 61000L, 2, 10.0), Arrays.asList(v3.settingsVersion,
                v3.expiresAtMillis, v3.maxCustomExceptionEvents, v3.onDemandUploadRatePerMinute));
        // Any other version: default values, and the error is logged.
        Settings v2 = settings.parseSettings(new JSONObject("{settings_version:2, cache_duration:60}"));
        // The cache_duration of 60 is ignored here: expiry is 1000 + 3600000, one hour, and the
        // version reads back as 0.
        assertEquals(Arrays.asList(0, 3601000L), Arrays.asList(v2.settingsVersion, v2.expiresAtMillis));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).type);
        assertThrows(JSONException.class, () -> settings.parseSettings(new JSONObject("{}")));
    }

    @Test
    public void bHandsItsArgumentOn() {
        List<jd> got = new ArrayList<>();
        jd value = new jd();
        new BillingCallbackAdapter((i80) got::add).b(value);
        assertSame(value, got.get(0));
    }
}
