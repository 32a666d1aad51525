// Stand-in for Play services' parcel writer.
package o5;

import android.os.IInterface;
import android.os.Parcel;

public final class g_2 {
    public static void c(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }
}
