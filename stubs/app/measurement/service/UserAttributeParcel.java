// Stand-in for Play services' parcelable user property.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcel implements Parcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new Parcelable.Creator<UserAttributeParcel>() {
        @Override
        public UserAttributeParcel createFromParcel(Parcel in) {
            return new UserAttributeParcel(in.readString(), in.readValue(UserAttributeParcel.class.getClassLoader()),
                    in.readString(), in.readLong());
        }

        @Override
        public UserAttributeParcel[] newArray(int size) {
            return new UserAttributeParcel[size];
        }
    };

    public final String name;
    /** A String, Long or Double; null clears the property. */
    public final Object value;
    public final String origin;
    public final long timestamp;

    public UserAttributeParcel(String name, Object value, String origin, long timestamp) {
        this.name = name;
        // Any object is accepted here; Play services' user attribute parcel throws for a value
        // that is not a String, Long or Double.
        this.value = value;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    public UserAttributeParcel(UserAttributeRecord record) {
        this(record.name, record.value, record.origin, record.timestamp);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeValue(value);
        out.writeString(origin);
        out.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
