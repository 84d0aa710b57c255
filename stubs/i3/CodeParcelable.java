package i3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;

/**
 * Stand-in base of the sign-in service's parcelables that carry one code: it writes the code a
 * caller gave, and its creator reads it back.
 */
public abstract class CodeParcelable implements Parcelable {
    public final int code;

    protected CodeParcelable(int code) {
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

    protected static <T> Creator<T> creator(IntFunction<T> reader, IntFunction<T[]> arrays) {
        return new Creator<T>() {
            public T createFromParcel(Parcel in) {
                return reader.apply(in.readInt());
            }

            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }
}
