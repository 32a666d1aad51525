// Stand-in for Play Billing's log record: the client configuration and one event.
package diagnostics;

import com.android.billingclient.api.BillingResult;

import java.nio.charset.StandardCharsets;

public final class LogRecord {
    ClientInfo config;
    BillingEvent failure;
    BillingSuccessEvent success;

    public static LogRecordBuilder newBuilder() {
        return new LogRecordBuilder();
    }

    public static void setFailure(LogRecord record, BillingEvent event) {
        record.failure = event;
    }

    public static void setSuccess(LogRecord record, BillingSuccessEvent event) {
        record.success = event;
    }

    LogRecord copy() {
        LogRecord copy = new LogRecord();
        copy.config = config;
        copy.failure = failure;
        copy.success = success;
        return copy;
    }

    // The same record always gives the same bytes: UTF-8 text of the configuration and the event.
    public byte[] toByteArray() {
        // Builds UTF-8 text here, unlike the real Play Billing record, a protocol buffer message
        // whose toByteArray gives its binary wire encoding.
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
