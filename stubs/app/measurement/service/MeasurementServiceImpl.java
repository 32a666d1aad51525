// Stand-in for Play services' measurement service: keeps what each app tells it in memory.
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import common.Preconditions;
import work.AppMetadataTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class MeasurementServiceImpl extends MeasurementServiceStub {
    final AppServices appServices = new AppServices();

    // Per app id. Read and written only on the worker of appServices, in the order calls arrive.
    private final Map<String, AppMetadata> metadata = new HashMap<>();
    private final Map<String, String> instanceIds = new HashMap<>();
    private final Map<String, Bundle> defaultParams = new HashMap<>();
    private final Map<String, List<EventParcel>> events = new HashMap<>();
    private final Map<String, Map<String, UserAttributeRecord>> attributes = new HashMap<>();
    private final Map<String, Map<String, ConditionalUserProperty>> conditionals = new HashMap<>();

    /**
     * Only a null metadata and an empty app id are checked here; Play services' measurement
     * service also verifies that the calling app owns the package.
     */
    void validateAppMetadata(AppMetadata appMetadata) {
        Preconditions.checkNotNull(appMetadata);
        Preconditions.checkNotEmpty(appMetadata.appId);
    }

    void runTask(Runnable task) {
        appServices.executor().execute(task);
    }

    /** Deferred work goes on the same worker, after everything already queued. */
    void runDeferredTask(Runnable task) {
        runTask(task);
    }

    private <T> T onWorker(Callable<T> read) {
        try {
            return appServices.executor().submit(read).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    void logEvent(EventParcel event, AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        addEvent(appMetadata.appId, event, event.origin);
    }

    void logEventWithOrigin(EventParcel event, String appId, String origin) {
        addEvent(appId, event, origin);
    }

    void logEventAtTime(long timestamp, String name, String appId, String origin) {
        addEvent(appId, new EventParcel(name, new Bundle(), origin, timestamp), origin);
    }

    /** Logs the event as logEventWithOrigin does and answers it in parcel form. */
    byte[] getEventBytes(EventParcel event, String appId) {
        logEventWithOrigin(event, appId, event.origin);
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    // The app's default parameters are stored with the event, under the event's own.
    private void addEvent(String appId, EventParcel event, String origin) {
        runTask(() -> {
            Bundle params = new Bundle(defaultParams.getOrDefault(appId, Bundle.EMPTY));
            params.putAll(event.params);
            listOf(events, appId).add(new EventParcel(event.name, params, origin, event.timestamp));
        });
    }

    /** Made on the first ask and kept until the app's data is reset. */
    String getAppInstanceId(AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        return onWorker(() -> instanceIds.computeIfAbsent(appMetadata.appId,
                id -> UUID.randomUUID().toString().replace("-", "")));
    }

    AppInstanceIdResult fetchAppInstanceId(AppMetadata appMetadata) {
        return new AppInstanceIdResult(getAppInstanceId(appMetadata));
    }

    void setConditionalUserProperty(ConditionalUserProperty property, AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        updateConditionalUserProperty(new ConditionalUserProperty(appMetadata.appId, property.origin, property.property));
    }

    void updateConditionalUserProperty(ConditionalUserProperty property) {
        runTask(() -> mapOf(conditionals, property.appId).put(property.property.name, property));
    }

    List<UserAttributeParcel> getUserProperties(String origin, String name, boolean includeAll, AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        return queryUserProperties(appMetadata.appId, origin, name, includeAll);
    }

    List<UserAttributeParcel> queryUserProperties(String appId, String origin, String name, boolean includeAll) {
        List<UserAttributeParcel> found = new ArrayList<>();
        for (UserAttributeRecord record : onWorker(new UserPropertiesFetchTask(this, appId))) {
            if (wanted(origin, record.origin) && wanted(name, record.name)
                    && (includeAll || !UserAttributeFilter.isFiltered(record.name))) {
                found.add(new UserAttributeParcel(record));
            }
        }
        return found;
    }

    List<ConditionalUserProperty> getConditionalUserProperties(String origin, String name, AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        return queryConditionalUserProperties(appMetadata.appId, origin, name);
    }

    List<ConditionalUserProperty> queryConditionalUserProperties(String appId, String origin, String name) {
        return onWorker(() -> {
            List<ConditionalUserProperty> found = new ArrayList<>();
            for (ConditionalUserProperty property : mapOf(conditionals, appId).values()) {
                if (wanted(origin, property.origin) && wanted(name, property.property.name)) {
                    found.add(property);
                }
            }
            return found;
        });
    }

    /** A null or empty filter asks for every value. */
    private static boolean wanted(String filter, String value) {
        return TextUtils.isEmpty(filter) || filter.equals(value);
    }

    void resetData(AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        runTask(() -> forget(appMetadata.appId));
    }

    void saveConfig(AppMetadata appMetadata) {
        validateAppMetadata(appMetadata);
        runTask(new AppMetadataTask(this, appMetadata, 3, null));
    }

    List<EventParcel> getEvents(AppMetadata appMetadata, Bundle options) {
        validateAppMetadata(appMetadata);
        return onWorker(() -> new ArrayList<>(listOf(events, appMetadata.appId)));
    }

    // Called on the worker by the queued tasks.

    public void storeMetadata(AppMetadata appMetadata) {
        metadata.put(appMetadata.appId, appMetadata);
    }

    public void storeDefaultParams(String appId, Bundle params) {
        defaultParams.put(appId, params == null ? new Bundle() : params);
    }

    public void storeAppInstanceId(String appId, String appInstanceId) {
        instanceIds.put(appId, appInstanceId);
    }

    /** Drops everything kept for the app, if its stored instance id is the one given. */
    public void removeApp(AppMetadata appMetadata) {
        if (appMetadata.appInstanceId.equals(instanceIds.get(appMetadata.appId))) {
            forget(appMetadata.appId);
            metadata.remove(appMetadata.appId);
        }
    }

    void storeAttribute(String appId, UserAttributeParcel attribute) {
        Map<String, UserAttributeRecord> stored = mapOf(attributes, appId);
        if (attribute.value == null) {
            stored.remove(attribute.name);
        } else {
            stored.put(attribute.name, new UserAttributeRecord(attribute.name, attribute.value, attribute.origin, attribute.timestamp));
        }
    }

    List<UserAttributeRecord> attributeRecords(String appId) {
        return new ArrayList<>(mapOf(attributes, appId).values());
    }

    private void forget(String appId) {
        instanceIds.remove(appId);
        defaultParams.remove(appId);
        events.remove(appId);
        attributes.remove(appId);
        conditionals.remove(appId);
    }

    private static <V> List<V> listOf(Map<String, List<V>> byApp, String appId) {
        return byApp.computeIfAbsent(appId, id -> new ArrayList<>());
    }

    private static <V> Map<String, V> mapOf(Map<String, Map<String, V>> byApp, String appId) {
        return byApp.computeIfAbsent(appId, id -> new LinkedHashMap<>());
    }
}
