// Stand-in for the measurement service's task that registers an app (kind 2, the only one used).
package app.billing;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;

public final class AppRegistrationTask implements Runnable {
    private final MeasurementServiceImpl service;
    private final AppMetadata appMetadata;

    public AppRegistrationTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        this.service = service;
        this.appMetadata = appMetadata;
    }

    @Override
    public void run() {
        service.storeMetadata(appMetadata);
    }
}
