// Stand-in for the measurement service's task that takes an app's instance id as given (kind 4, the only one used).
package tasks;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;

public final class PreparePackageTask implements Runnable {
    private final MeasurementServiceImpl service;
    private final AppMetadata appMetadata;

    public PreparePackageTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        this.service = service;
        this.appMetadata = appMetadata;
    }

    @Override
    public void run() {
        service.storeAppInstanceId(appMetadata.appId, appMetadata.appInstanceId);
    }
}
