package i3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the sign-in service's sign-in response parcelable: it carries the result code a caller wrote.
 */
public final class l_2 implements Parcelable {
    public final int code;

    public l_2(int code) {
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

    public static final Creator<l_2> CREATOR = new Creator<l_2>() {
        public l_2 createFromParcel(Parcel in) {
            return new l_2(in.readInt());
        }

        public l_2[] newArray(int size) {
            return new l_2[size];
        }
    };
}
