// Stand-in for Crashlytics' SettingsJsonTransform.
package a8;

import org.json.JSONException;
import org.json.JSONObject;

import p5.c1_2;

public interface f_2 {
    c_2 a(c1_2 timeProvider, JSONObject json) throws JSONException;
}
