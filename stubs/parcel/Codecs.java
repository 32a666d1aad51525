// Stand-in for Play services' parcel writer.
package parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class Codecs {
    public static void writeStrongInterface(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }
}
