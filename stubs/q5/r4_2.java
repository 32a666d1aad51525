// Stand-in for Play Billing's log record: the client configuration and one event.
package q5;

import com.android.billingclient.api.BillingResult;

import diagnostics.BillingEvent;

import java.nio.charset.StandardCharsets;

public final class r4_2 {
    k4_2 config;
    BillingEvent failure;
    a4_2 success;

    public static q4_2 w() {
        return new q4_2();
    }

    public static void u(r4_2 record, BillingEvent event) {
        record.failure = event;
    }

    public static void v(r4_2 record, a4_2 event) {
        record.success = event;
    }

    r4_2 copy() {
        r4_2 copy = new r4_2();
        copy.config = config;
        copy.failure = failure;
        copy.success = success;
        return copy;
    }

    // The same record always gives the same bytes: UTF-8 text of the configuration and the event.
    public byte[] c() {
        StringBuilder text = new StringBuilder("config{").append(config.packageName).append(',')
                .append(config.libraryVersion).append('}');
        if (failure != null) {
            BillingResult result = failure.result;
            text.append(" failure{").append(failure.reason).append(',').append(failure.apiType);
            if (result != null) {
                text.append(',').append(result.a).append(',').append(result.b);
            }
            text.append('}');
        }
        if (success != null) {
            text.append(" success{").append(success.apiType).append('}');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
