// Stand-in for Play Billing's log transport: keeps each serialized record in memory and logs it.
package app.billing;

import android.content.Context;
import android.util.Log;

import diagnostics.LogRecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogTransport {
    public final List<byte[]> records = Collections.synchronizedList(new ArrayList<>());
    // The kind is ignored by apply.
    private final TypeDispatcher transformer = new TypeDispatcher(0);

    public LogTransport(Context context) {
    }

    public void send(LogRecord record) {
        byte[] bytes = (byte[]) transformer.apply(record);
        records.add(bytes);
        Log.d("BillingLogger", new String(bytes, StandardCharsets.UTF_8));
    }
}
