// Stand-in for the measurement service's rule for internal user properties.
package app.measurement.service;

public final class UserAttributeFilter {
    /** Internal properties (names starting with "_") are listed only when all are asked for. */
    public static boolean isFiltered(String name) {
        return name.startsWith("_");
    }
}
