// Stand-in for the measurement service's task that removes an app's data (kind 2, the only one used).
package tasks;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;

public final class RemoveAppTask implements Runnable {
    private final MeasurementServiceImpl service;
    private final AppMetadata appMetadata;

    public RemoveAppTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind) {
        this.service = service;
        this.appMetadata = appMetadata;
    }

    @Override
    public void run() {
        service.removeApp(appMetadata);
    }
}
