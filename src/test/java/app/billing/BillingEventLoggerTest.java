/*
 * Robolectric tests for BillingEventLogger, whose constructors pick among several roles. These are
 * building a named logger, serialising billing events with a client configuration into a
 * LogTransport, reporting readiness, handing an AdStatus to a receiver, and sending a JS message
 * or acting on a listener. Logging failures must end in one log line and never in an exception.
 */
package app.billing;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import ads.*;
import com.android.billingclient.api.BillingResult;
import diagnostics.ClientInfo;
import g5.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingEventLoggerTest {
    @Test
    public void createRefusesEmptyNameOrVersion() {
        assertThrows(IllegalArgumentException.class, () -> BillingEventLogger.create("", "1"));
        assertThrows(IllegalArgumentException.class, () -> BillingEventLogger.create("name", null));
        assertEquals("name", BillingEventLogger.create("name", "1").context);
    }

    // The sink serialises each record through TypeDispatcher.apply.
    @Test
    public void eventsReachTheSinkWithTheConfiguration() {
        BillingEventLogger logger = new BillingEventLogger(null, new ClientInfo("pkg", "7.1"));
        logger.logEvent(BillingEvents.create(2, 3, new BillingResult(6, "err")));
        logger.logPurchase(BillingEvents.createSuccess(4));
        List<String> records = new ArrayList<>();
        ((LogTransport) logger.data).records.forEach(bytes -> records.add(new String(bytes, UTF_8)));
        // Each record is the configuration followed by the event: the failure carries both ints,
        // then the BillingResult's code 6 and its message, while the success carries only its int.
        assertEquals(Arrays.asList("config{pkg,7.1} failure{2,3,6,err}", "config{pkg,7.1} success{4}"), records);
    }

    @Test
    public void loggingNeverThrows() {
        // Without a configuration the record cannot be serialised; a null event is ignored.
        BillingEventLogger logger = new BillingEventLogger(null, null);
        logger.logEvent(BillingEvents.create(2, 3, new BillingResult(6, "err")));
        logger.logPurchase(null);
        assertTrue(((LogTransport) logger.data).records.isEmpty());
        assertEquals("Unable to log.", ShadowLog.getLogsForTag("BillingLogger").get(0).msg);
        // A count of exactly one means the ignored null purchase must add no second "Unable to
        // log." line.
        assertEquals(1, ShadowLog.getLogsForTag("BillingLogger").size());
    }

    @Test
    public void isReadyAsksTheComponent() {
        assertFalse(new BillingEventLogger((je0) () -> false).isReady());
        assertTrue(new BillingEventLogger(null, (Readiness) () -> true, 3).isReady());
    }

    @Test
    public void successHandsTheStatusOnAndFailureIsIgnored() {
        AdStatus status = new AdStatus(3);
        List<AdStatus> got = new ArrayList<>();
        BillingEventLogger logger = new BillingEventLogger(status, null, 3);
        // The failure hands nothing on; only the later success delivers the status given to the
        // constructor.
        logger.onFailure(new Exception());
        logger.onSuccess((AdStatusReceiver) got::add);
        assertEquals(Arrays.asList(status), got);
    }

    @Test
    public void listenerActionDependsOnKind() {
        Map<String, String> args = Collections.singletonMap("k", "v");
        List<Object> got = new ArrayList<>();
        new BillingEventLogger(args).c((NativeJsMessageSink) (name, map) -> got.addAll(Arrays.asList(name, map)));
        qz0 listener = new qz0();
        new BillingEventLogger(new k01(got::add), "msg", 3).c(listener);
        // The map-holding logger sends its map under the name sendMessageToNativeJs, and the
        // second logger delivers its text "msg" through the k01 wrapper around the same list.
        assertEquals(Arrays.asList("sendMessageToNativeJs", args, "msg"), got);
        assertTrue(listener.J);
    }
}
