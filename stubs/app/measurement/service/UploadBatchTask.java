// Stand-in for the measurement service's task that sets one user property of an app.
package app.measurement.service;

public final class UploadBatchTask implements Runnable {
    private final MeasurementServiceImpl service;
    private final UserAttributeParcel attribute;
    private final AppMetadata appMetadata;

    public UploadBatchTask(MeasurementServiceImpl service, UserAttributeParcel attribute, AppMetadata appMetadata) {
        this.service = service;
        this.attribute = attribute;
        this.appMetadata = appMetadata;
    }

    @Override
    public void run() {
        service.storeAttribute(appMetadata.appId, attribute);
    }
}
