// Stand-in for the measurement service's log formatting of an app id.
package app.measurement.service;

public final class AppIdFormat {
    public static Object format(String appId) {
        return appId;
    }
}
