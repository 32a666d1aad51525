// Stand-in for Play services' parcelable identity of the app calling the measurement service.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppMetadata implements Parcelable {
    public static final Parcelable.Creator<AppMetadata> CREATOR = new Parcelable.Creator<AppMetadata>() {
        @Override
        public AppMetadata createFromParcel(Parcel in) {
            return new AppMetadata(in.readString(), in.readString());
        }

        @Override
        public AppMetadata[] newArray(int size) {
            return new AppMetadata[size];
        }
    };

    public final String appId;
    public final String appInstanceId;

    public AppMetadata(String appId, String appInstanceId) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only two strings are written here; Play services' app metadata parcel carries many more
        // fields of the calling app.
        out.writeString(appId);
        out.writeString(appInstanceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
