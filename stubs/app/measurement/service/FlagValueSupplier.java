// Stand-in for Play services measurement's flag value supplier.
package app.measurement.service;

public interface FlagValueSupplier {
    Object getValue();
}
