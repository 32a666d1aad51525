// Stand-in for Crashlytics' default settings transform: ignores the JSON, gives the default values.
package a8;

import org.json.JSONObject;

import p5.c1_2;

public final class a_2 implements f_2 {
    @Override
    public c_2 a(c1_2 timeProvider, JSONObject json) {
        return new c_2(0, 3600, timeProvider.a() + 3600 * 1000L, 10.0, 1.2, 60, 8, true, false, false);
    }
}
