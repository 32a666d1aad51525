// Stand-in for Play services' parcelable answer carrying an app instance id.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppInstanceIdResult implements Parcelable {
    public final String appInstanceId;

    public AppInstanceIdResult(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appInstanceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
