// Stand-in for Crashlytics' SettingsJsonTransform.
package crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings buildFromJson(CurrentTimeProvider timeProvider, JSONObject json) throws JSONException;
}
