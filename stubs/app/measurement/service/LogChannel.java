// Stand-in for one level of the measurement service's logger.
package app.measurement.service;

import android.util.Log;

public final class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message, Object arg1, Object arg2) {
        Log.println(priority, "Measurement", message + ": " + arg1 + ", " + arg2);
    }
}
