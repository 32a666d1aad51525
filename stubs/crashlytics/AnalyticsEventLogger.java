// Stand-in for Crashlytics' analytics event logger.
package crashlytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(Bundle params);
}
