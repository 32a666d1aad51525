/*
 * Robolectric tests for the measurement service's Binder stub; each writes a transaction as a
 * client proxy would, sends it through MeasurementServiceImpl's binder and reads the reply. The
 * helpers build on one another: send marshals and transacts, call also requires a known code and
 * rethrows any exception written into the reply, and properties and events decode typed lists.
 * Tests cover events, user properties, conditional properties, instance ids, reset, and refusal of
 * malformed calls.
 */
package app.measurement.service;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceStubTest {
    private static final String TOKEN = "com.google.android.gms.measurement.internal.IMeasurementService";
    /**
     * Written where a parcelable is expected, the int 0 is what AIDL proxies send for a null
     * parcelable.
     */
    private static final Integer NO_OBJECT = 0;

    private final MeasurementServiceImpl service = new MeasurementServiceImpl();
    private final AppMetadata app = new AppMetadata("com.example.quiz", "instance-1");

    // Writes as a caller's proxy does: the token, then each argument (a parcelable after a 1).
    private boolean send(int code, Parcel reply, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        for (Object arg : args) {
            if (arg instanceof Parcelable) {
                // The 1 marks a present parcelable, as AIDL writes it before the fields; other
                // values go in bare, and a null argument falls through to writeString.
                data.writeInt(1);
                ((Parcelable) arg).writeToParcel(data, 0);
            } else if (arg instanceof Integer) {
                data.writeInt((Integer) arg);
            } else if (arg instanceof Long) {
                data.writeLong((Long) arg);
            } else {
                data.writeString((String) arg);
            }
        }
        // Rewound so the stub reads from the token onward; the reply is rewound below for the same
        // reason before the caller reads it.
        data.setDataPosition(0);
        boolean known = service.asBinder().transact(code, data, reply, 0);
        reply.setDataPosition(0);
        return known;
    }

    private Parcel call(int code, Object... args) throws RemoteException {
        Parcel reply = Parcel.obtain();
        assertTrue(send(code, reply, args));
        reply.readException();
        return reply;
    }

    private List<String> properties(int code, Object... args) throws RemoteException {
        List<String> found = new ArrayList<>();
        for (UserAttributeParcel property : call(code, args).createTypedArrayList(UserAttributeParcel.CREATOR)) {
            found.add(property.name + "=" + property.value);
        }
        return found;
    }

    private List<EventParcel> events() throws RemoteException {
        return call(24, app, NO_OBJECT).createTypedArrayList(EventParcel.CREATOR);
    }

    private void setProperty(String name, Object value) throws RemoteException {
        // Code 2 sets a user property with origin app and timestamp 5, and a null value is used
        // below to remove one.
        call(2, new UserAttributeParcel(name, value, "app", 5L), app);
    }

    @Test
    public void transactionWithTheServiceTokenReachesTheService() throws RemoteException {
        // Code 10 logs an event from plain fields, here timestamp 42, its name, the app id and the
        // origin.
        call(10, 42L, "quiz_start", app.appId, "app");

        assertEquals(42L, events().get(0).timestamp);
    }

    @Test
    public void loggedEventIsListedByTheEventsQuery() throws RemoteException {
        Bundle params = new Bundle();
        params.putInt("score", 7);

        call(1, new EventParcel("level_end", params, "app", 100L), app);

        assertEquals(1, events().size());
        assertEquals("level_end", events().get(0).name);
        assertEquals(7, events().get(0).params.getInt("score"));
    }

    @Test
    public void userPropertySetWithCode2ComesBackFromThePropertyQueries() throws RemoteException {
        setProperty("level", 3L);
        setProperty("_internal", "x");

        // Code 7 leaves out the _internal property with flag 0 and includes it with flag 1. Code
        // 14 filters by the name level, and code 15 queries by app id, hiding _internal unless its
        // last flag is 1.
        assertEquals(List.of("level=3"), properties(7, app, 0));
        assertEquals(List.of("level=3", "_internal=x"), properties(7, app, 1));
        assertEquals(List.of("level=3"), properties(14, "app", "level", 1, app));
        assertEquals(List.of("level=3"), properties(15, app.appId, null, null, 0));

        setProperty("level", null);
        assertEquals(List.of("_internal=x"), properties(15, app.appId, null, null, 1));
    }

    @Test
    public void failedPropertyFetchAnswersANullList() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // A busy worker makes the interrupted wait for the fetch fail.
        service.appServices.executor().execute(() -> {
            try {
                release.await(5, SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        // The binder call runs on this thread, so the set interrupt flag makes the service's wait
        // for the busy executor fail at once.
        Thread.currentThread().interrupt();

        Parcel reply = call(7, app, 1);
        // Releasing only after the reply keeps the fetch queued behind the blocker until the wait
        // has already failed.
        release.countDown();

        // A null list is written as length -1, which createTypedArrayList reads back as null
        // rather than as an empty list.
        assertNull(reply.createTypedArrayList(UserAttributeParcel.CREATOR));
    }

    @Test
    public void appInstanceIdIsMadeOnceAndKept() throws RemoteException {
        String first = call(11, app).readString();

        // Code 21 returns the id as an object: a presence int 1 followed by the string.
        Parcel asObject = call(21, app);

        assertEquals(first, call(11, app).readString());
        assertEquals(1, asObject.readInt());
        assertEquals(first, asObject.readString());
        assertNotEquals(first, call(11, new AppMetadata("other", "i")).readString());
    }

    @Test
    public void conditionalUserPropertiesAreStoredAndQueried() throws RemoteException {
        // The property is sent with a null app id, and the stored copy takes the app id from the
        // metadata argument.
        call(12, new ConditionalUserProperty(null, "app", new UserAttributeParcel("tier", "gold", "app", 1L)), app);

        ConditionalUserProperty stored = call(16, null, "tier", app).createTypedArrayList(ConditionalUserProperty.CREATOR).get(0);
        assertEquals(app.appId, stored.appId);
        assertEquals("gold", stored.property.value);

        // Code 13 carries no metadata, so the property names its app itself; sending tier again
        // replaces the gold entry instead of adding one.
        call(13, new ConditionalUserProperty(app.appId, "app", new UserAttributeParcel("tier", "silver", "app", 2L)));

        List<ConditionalUserProperty> updated = call(17, app.appId, "app", null).createTypedArrayList(ConditionalUserProperty.CREATOR);
        assertEquals(1, updated.size());
        assertEquals("silver", updated.get(0).property.value);
    }

    @Test
    public void resettingAnAppClearsItsData() throws RemoteException {
        call(10, 1L, "quiz_start", app.appId, "app");
        setProperty("level", 3L);
        String id = call(11, app).readString();

        call(18, app);

        assertTrue(events().isEmpty());
        assertTrue(properties(7, app, 1).isEmpty());
        assertNotEquals(id, call(11, app).readString());
    }

    @Test
    public void unknownCodeAnswersFalse() throws RemoteException {
        // An unknown code makes transact return false instead of throwing.
        assertFalse(send(3, Parcel.obtain(), app));
    }

    @Test
    public void parcelWithDataLeftOverIsRefused() {
        // The extra int after the metadata is left unread, and the stub refuses the parcel for it.
        assertThrows(BadParcelableException.class, () -> call(18, app, 1));
    }

    @Test
    public void callsWithoutAUsableAppOrInstanceIdAreRefused() {
        EventParcel event = new EventParcel("e", new Bundle(), "app", 1L);

        // A null metadata or event parcel gives NullPointerException, an empty app id gives
        // IllegalArgumentException, and a null instance id on code 25 gives NullPointerException.
        assertThrows(NullPointerException.class, () -> call(1, event, NO_OBJECT));
        assertThrows(IllegalArgumentException.class, () -> call(1, event, new AppMetadata("", "i")));
        assertThrows(NullPointerException.class, () -> call(2, NO_OBJECT, app));
        assertThrows(NullPointerException.class, () -> call(25, new AppMetadata(app.appId, null)));
    }
}
