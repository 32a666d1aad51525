// Stand-in for Play services' measurement service interface.
package app.measurement.service;

import android.os.IInterface;

public interface MeasurementServiceInterface extends IInterface {
}
