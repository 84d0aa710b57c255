package i3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for a sign-in service parcelable (a callback payload): it carries the code a caller wrote.
 */
public final class h_2 implements Parcelable {
    public final int code;

    public h_2(int code) {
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

    public static final Creator<h_2> CREATOR = new Creator<h_2>() {
        public h_2 createFromParcel(Parcel in) {
            return new h_2(in.readInt());
        }

        public h_2[] newArray(int size) {
            return new h_2[size];
        }
    };
}
