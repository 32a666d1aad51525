// Stand-in for the ad SDK's error reporter: logs each error and keeps the last one.
package internal;

import android.util.Log;

public class ErrorReporter {
    public int lastCode;
    public Throwable lastError;

    public void logError(int code, long value, Throwable error) {
        Log.w("ErrorReporter", "error " + code + " (" + value + ")", error);
        lastCode = code;
        lastError = error;
    }
}
