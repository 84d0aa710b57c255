package o2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in service's connection result parcelable: it carries the result code a caller wrote.
 */
public final class b_2 implements Parcelable {
    public final int code;

    public b_2(int code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
    }

    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readInt());
        }

        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
