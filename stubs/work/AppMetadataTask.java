// Stand-in for the measurement service's task that keeps an app's current metadata (kind 3, the only one used).
package work;

import app.measurement.service.AppMetadata;
import app.measurement.service.MeasurementServiceImpl;

public class AppMetadataTask implements Runnable {
    private final MeasurementServiceImpl service;
    private final AppMetadata appMetadata;

    public AppMetadataTask(MeasurementServiceImpl service, AppMetadata appMetadata, int kind, Object extra) {
        this.service = service;
        this.appMetadata = appMetadata;
    }

    @Override
    public void run() {
        service.storeMetadata(appMetadata);
    }
}
