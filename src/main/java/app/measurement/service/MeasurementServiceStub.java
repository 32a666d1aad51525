/*
 * Decodes incoming binder transactions for the measurement service and sends each one to the
 * concrete MeasurementServiceImpl, which this stub casts itself to. onTransact switches on the
 * transaction code and reads the arguments from the input parcel in the order the caller wrote
 * them, calling enforceNoDataAvail after the last read. It then calls a service method directly,
 * validates the metadata and passes a task to runTask or runDeferredTask, or computes a result.
 * Calls without a result break to a shared success reply, while calls with results write their own
 * reply and return true.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.billing.AppRegistrationTask;
import common.Preconditions;
import parcel.ParcelBinder;
import parcel.ParcelReader;
import tasks.BundleTask;
import tasks.PreparePackageTask;
import tasks.RemoveAppTask;
import work.AppMetadataTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Reads the arguments of each measurement service call from the parcel and
 * hands them to the service implementation.
 */
public abstract class MeasurementServiceStub extends ParcelBinder implements MeasurementServiceInterface {

    /**
     * Returns true for every handled code and false otherwise. Every handled case casts this to
     * MeasurementServiceImpl, so a subclass of any other type throws ClassCastException as soon as
     * a handled transaction arrives.
     */
    @Override
    public final boolean onTransact(int what, Parcel in, Parcel out) {
        switch (what) {
            case 1: {
                // The reads must follow the caller's write order: the event parcel comes before
                // the app metadata, and swapping them would decode each type from the other's
                // bytes.
                EventParcel eventParcel = ParcelReader.readParcelable(in, EventParcel.CREATOR);
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.logEvent(eventParcel, appMetadata);
                break;
            }
            case 2: {
                UserAttributeParcel userAttributeParcel = ParcelReader.readParcelable(in, UserAttributeParcel.CREATOR);
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // The attribute is null-checked before the metadata is validated, so a null
                // attribute fails first, with the message null reference.
                Objects.requireNonNull(userAttributeParcel, "null reference");
                service.validateAppMetadata(appMetadata);
                service.runTask(new UploadBatchTask(service, userAttributeParcel, appMetadata));
                break;
            }
            case 4: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.validateAppMetadata(appMetadata);
                // The metadata is validated before the task is built, as in cases 2, 6 and 19.
                service.runTask(new AppMetadataTask(service, appMetadata, 3, null));
                break;
            }
            case 5: {
                EventParcel eventParcel = ParcelReader.readParcelable(in, EventParcel.CREATOR);
                // readString yields null when the caller wrote a null string, so appId and origin
                // may be null when they reach logEventWithOrigin.
                String appId = in.readString();
                String origin = in.readString();
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.logEventWithOrigin(eventParcel, appId, origin);
                break;
            }
            case 6: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.validateAppMetadata(appMetadata);
                service.runTask(new AppRegistrationTask(service, appMetadata, 2));
                break;
            }
            case 7: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                // Booleans travel as ints, and any nonzero value counts as true, so a caller
                // writing 2 gets the same result as one writing 1.
                boolean includeAll = in.readInt() != 0;
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.validateAppMetadata(appMetadata);
                String appId = appMetadata.appId;
                Preconditions.checkNotNull(appId);
                List<UserAttributeParcel> result = null;
                // The fetch is submitted to the shared executor and then awaited with a blocking
                // get, so this binder call waits until the fetch finishes or fails.
                Future future = service.appServices.executor().submit(new UserPropertiesFetchTask(service, appId));
                try {
                    // The cast relies on submit returning a FutureTask, and the list elements are
                    // treated as UserAttributeRecord with no element check.
                    List list = (List) ((FutureTask) future).get();
                    // The capacity equals the record count even though filtering may drop some
                    // entries.
                    ArrayList<UserAttributeParcel> parcels = new ArrayList<>(list.size());
                    for (UserAttributeRecord userAttributeRecord : (List<UserAttributeRecord>) list) {
                        // Filtered properties are only returned when all of them were requested
                        if (!includeAll && UserAttributeFilter.isFiltered(userAttributeRecord.name)) {
                            continue;
                        }
                        parcels.add(new UserAttributeParcel(userAttributeRecord));
                    }
                    result = parcels;
                } catch (InterruptedException | ExecutionException e) {
                    // On interruption or a failed fetch, the error is logged with the formatted
                    // app id and result stays null. The caller then receives a null list, not an
                    // exception.
                    service.appServices.logger().error.log("Failed to get user properties. appId", AppIdFormat.format(appMetadata.appId), e);
                }
                // The status goes first so the caller's reply reader can check for an exception
                // before it reads the list.
                out.writeNoException();
                // Parcel encodes a null list as length -1, which reads back as null, while an
                // empty list encodes as length 0, so the caller can tell a failed fetch from a
                // fetch with no properties.
                out.writeTypedList(result);
                return true;
            }
            case 9: {
                EventParcel eventParcel = ParcelReader.readParcelable(in, EventParcel.CREATOR);
                String appId = in.readString();
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                byte[] eventBytes = service.getEventBytes(eventParcel, appId);
                out.writeNoException();
                out.writeByteArray(eventBytes);
                return true;
            }
            case 10: {
                // The timestamp, name, app id and origin are read in this fixed order, so the
                // caller must write them in exactly that sequence.
                long timestamp = in.readLong();
                String name = in.readString();
                String appId = in.readString();
                String origin = in.readString();
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.logEventAtTime(timestamp, name, appId, origin);
                break;
            }
            case 11: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(appMetadata);
                out.writeNoException();
                out.writeString(appInstanceId);
                return true;
            }
            case 12: {
                ConditionalUserProperty conditionalUserProperty = ParcelReader.readParcelable(in, ConditionalUserProperty.CREATOR);
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                ((MeasurementServiceImpl) this).setConditionalUserProperty(conditionalUserProperty, appMetadata);
                break;
            }
            case 13: {
                ConditionalUserProperty conditionalUserProperty = ParcelReader.readParcelable(in, ConditionalUserProperty.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                ((MeasurementServiceImpl) this).updateConditionalUserProperty(conditionalUserProperty);
                break;
            }
            case 14: {
                String origin = in.readString();
                String name = in.readString();
                // The flag sits between the strings and the metadata, so it is read as an int at
                // this exact position.
                boolean includeAll = in.readInt() != 0;
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                List<UserAttributeParcel> userProperties = ((MeasurementServiceImpl) this).getUserProperties(origin, name, includeAll, appMetadata);
                out.writeNoException();
                out.writeTypedList(userProperties);
                return true;
            }
            case 15: {
                String appId = in.readString();
                String origin = in.readString();
                String name = in.readString();
                boolean includeAll = in.readInt() != 0;
                ParcelReader.enforceNoDataAvail(in);
                List<UserAttributeParcel> queryUserProperties = ((MeasurementServiceImpl) this).queryUserProperties(appId, origin, name, includeAll);
                out.writeNoException();
                out.writeTypedList(queryUserProperties);
                return true;
            }
            case 16: {
                String origin = in.readString();
                String name = in.readString();
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                List<ConditionalUserProperty> conditionalUserProperties = ((MeasurementServiceImpl) this).getConditionalUserProperties(origin, name, appMetadata);
                out.writeNoException();
                out.writeTypedList(conditionalUserProperties);
                return true;
            }
            case 17: {
                String appId = in.readString();
                String origin = in.readString();
                String name = in.readString();
                ParcelReader.enforceNoDataAvail(in);
                List<ConditionalUserProperty> queryConditionalUserProperties = ((MeasurementServiceImpl) this).queryConditionalUserProperties(appId, origin, name);
                out.writeNoException();
                out.writeTypedList(queryConditionalUserProperties);
                return true;
            }
            case 18: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                ((MeasurementServiceImpl) this).resetData(appMetadata);
                break;
            }
            case 19: {
                // The bundle is read before the metadata here, while case 24 reads them the other
                // way round, so each code fixes its own argument order.
                Bundle bundle = ParcelReader.readParcelable(in, Bundle.CREATOR);
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.validateAppMetadata(appMetadata);
                String appId = appMetadata.appId;
                // The app id is null-checked after validation because BundleTask receives the id
                // itself rather than the metadata.
                Preconditions.checkNotNull(appId);
                service.runTask(new BundleTask(service, appId, bundle, 1));
                break;
            }
            case 20: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                ((MeasurementServiceImpl) this).saveConfig(appMetadata);
                break;
            }
            case 21: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                AppInstanceIdResult fetchAppInstanceId = ((MeasurementServiceImpl) this).fetchAppInstanceId(appMetadata);
                out.writeNoException();
                // A leading int marks whether a result follows: 0 means nothing follows, and 1
                // means the object's fields follow, written with the return-value flag.
                if (fetchAppInstanceId == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    fetchAppInstanceId.writeToParcel(out, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                }
                return true;
            }
            case 24: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                Bundle bundle = ParcelReader.readParcelable(in, Bundle.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                List<EventParcel> events = ((MeasurementServiceImpl) this).getEvents(appMetadata, bundle);
                out.writeNoException();
                out.writeTypedList(events);
                return true;
            }
            case 25: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // These two codes check for a non-empty app id and a non-null instance id directly
                // instead of calling validateAppMetadata, and then hand the task to
                // runDeferredTask rather than runTask.
                Preconditions.checkNotEmpty(appMetadata.appId);
                Preconditions.checkNotNull(appMetadata.appInstanceId);
                service.runDeferredTask(new PreparePackageTask(service, appMetadata, 4));
                break;
            }
            case 26: {
                AppMetadata appMetadata = ParcelReader.readParcelable(in, AppMetadata.CREATOR);
                ParcelReader.enforceNoDataAvail(in);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Preconditions.checkNotEmpty(appMetadata.appId);
                Preconditions.checkNotNull(appMetadata.appInstanceId);
                service.runDeferredTask(new RemoveAppTask(service, appMetadata, 2));
                break;
            }
            default:
                // Unknown codes return false and write nothing to the reply parcel.
                return false;
        }
        // This shared tail serves every case that breaks: the reply carries only the success
        // status and no payload.
        out.writeNoException();
        return true;
    }

    public MeasurementServiceStub() {
        // Passes the fixed interface descriptor string to ParcelBinder; the stub keeps no state of
        // its own.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
