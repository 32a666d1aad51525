// Stand-in for Play services' Status: a status code with its message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status A = new Status(0, null);
    public static final Status C = new Status(8, null);

    public final int w;
    public final String x;

    public Status(int statusCode, String statusMessage) {
        this.w = statusCode;
        this.x = statusMessage;
    }

    /** Whether the status is a success. */
    public boolean H0() {
        return w <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(w);
        out.writeString(x);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
