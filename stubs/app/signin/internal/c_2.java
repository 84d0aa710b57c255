package app.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in service's parcel reader: a nullable parcelable is written as a flag
 * (0 for null) followed by its fields.
 */
public final class c_2 {
    private c_2() {
    }

    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
