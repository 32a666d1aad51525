// Stand-in for the measurement service's task that registers an app (kind 2, the only one used).
package app.billing;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;
import work.AppMetadataTask;

/** Registering keeps the app's metadata, as a metadata update does. */
public final class AppRegistrationTask extends AppMetadataTask {
    public AppRegistrationTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        super(service, appMetadata, 3, null);
    }
}
