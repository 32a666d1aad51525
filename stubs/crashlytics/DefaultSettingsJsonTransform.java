// Stand-in for Crashlytics' default settings transform: ignores the JSON, gives the default values.
package crashlytics;

import org.json.JSONObject;

public final class DefaultSettingsJsonTransform implements SettingsJsonTransform {
    @Override
    public Settings buildFromJson(CurrentTimeProvider timeProvider, JSONObject json) {
        return new Settings(0, 3600, timeProvider.getCurrentTimeMillis() + 3600 * 1000L, 10.0, 1.2, 60, 8, true, false, false);
    }
}
