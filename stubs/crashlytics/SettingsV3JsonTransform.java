// Stand-in for Crashlytics' settings transform of settings version 3.
package crashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsV3JsonTransform implements SettingsJsonTransform {
    // A missing key takes its default value.
    @Override
    public Settings buildFromJson(CurrentTimeProvider timeProvider, JSONObject json) throws JSONException {
        Settings defaults = new DefaultSettingsJsonTransform().buildFromJson(timeProvider, json);
        JSONObject session = json.has("session") ? json.getJSONObject("session") : new JSONObject();
        JSONObject features = json.has("features") ? json.getJSONObject("features") : new JSONObject();
        int cacheDuration = json.optInt("cache_duration", defaults.cacheDurationSeconds);
        long expiresAt = json.has("expires_at") ? json.getLong("expires_at") : timeProvider.getCurrentTimeMillis() + cacheDuration * 1000L;
        return new Settings(json.getInt("settings_version"), cacheDuration, expiresAt,
                json.optDouble("on_demand_upload_rate_per_minute", defaults.onDemandUploadRatePerMinute),
                json.optDouble("on_demand_backoff_base", defaults.onDemandBackoffBase),
                json.optInt("on_demand_backoff_step_duration_seconds", defaults.onDemandBackoffStepDurationSeconds),
                session.optInt("max_custom_exception_events", defaults.maxCustomExceptionEvents),
                features.optBoolean("collect_reports", defaults.collectReports),
                features.optBoolean("collect_anrs", defaults.collectAnrs),
                features.optBoolean("collect_build_ids", defaults.collectBuildIds));
    }
}
