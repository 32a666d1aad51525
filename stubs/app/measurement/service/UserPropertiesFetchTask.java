// Stand-in for the measurement service's task that lists an app's stored user properties.
package app.measurement.service;

import java.util.List;
import java.util.concurrent.Callable;

public final class UserPropertiesFetchTask implements Callable<List<UserAttributeRecord>> {
    private final MeasurementServiceImpl service;
    private final String appId;

    public UserPropertiesFetchTask(MeasurementServiceImpl service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    @Override
    public List<UserAttributeRecord> call() {
        return service.attributeRecords(appId);
    }
}
