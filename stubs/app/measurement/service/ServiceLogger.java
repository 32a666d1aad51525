// Stand-in for the measurement service's logger.
package app.measurement.service;

import android.util.Log;

public final class ServiceLogger {
    public final LogChannel error = new LogChannel(Log.ERROR);
}
