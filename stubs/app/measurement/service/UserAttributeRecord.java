// Stand-in for the measurement service's stored user property.
package app.measurement.service;

public final class UserAttributeRecord {
    public final String name;
    public final Object value;
    public final String origin;
    public final long timestamp;

    public UserAttributeRecord(String name, Object value, String origin, long timestamp) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
