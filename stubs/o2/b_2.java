package o2;

import i3.CodeParcelable;

/**
 * Stand-in for the sign-in service's connection result parcelable: it carries the result code a
 * caller wrote.
 */
public final class b_2 extends CodeParcelable {
    public static final Creator<b_2> CREATOR = creator(b_2::new, b_2[]::new);

    public b_2(int code) {
        super(code);
    }
}
