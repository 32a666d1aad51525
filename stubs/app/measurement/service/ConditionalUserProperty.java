// Stand-in for Play services' parcelable conditional user property.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalUserProperty implements Parcelable {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new Parcelable.Creator<ConditionalUserProperty>() {
        @Override
        public ConditionalUserProperty createFromParcel(Parcel in) {
            return new ConditionalUserProperty(in.readString(), in.readString(),
                    in.readTypedObject(UserAttributeParcel.CREATOR));
        }

        @Override
        public ConditionalUserProperty[] newArray(int size) {
            return new ConditionalUserProperty[size];
        }
    };

    public final String appId;
    public final String origin;
    public final UserAttributeParcel property;

    public ConditionalUserProperty(String appId, String origin, UserAttributeParcel property) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only app id, origin and property are written here; Play services' conditional user
        // property also carries its trigger, timeout and expiry fields.
        out.writeString(appId);
        out.writeString(origin);
        out.writeTypedObject(property, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
