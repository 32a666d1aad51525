// Stand-in for the measurement service's task that stores an app's default event parameters (kind 1, the only one used).
package tasks;

import android.os.Bundle;

import app.measurement.service.MeasurementServiceImpl;

public final class BundleTask implements Runnable {
    private final MeasurementServiceImpl service;
    private final String appId;
    private final Bundle bundle;

    public BundleTask(MeasurementServiceImpl service, String appId, Bundle bundle, int kind) {
        this.service = service;
        this.appId = appId;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        service.storeDefaultParams(appId, bundle);
    }
}
