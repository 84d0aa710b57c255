package i3;

/**
 * Stand-in for the sign-in service's sign-in response parcelable: it carries the result code a
 * caller wrote.
 */
public final class l_2 extends CodeParcelable {
    public static final Creator<l_2> CREATOR = creator(l_2::new, l_2[]::new);

    public l_2(int code) {
        super(code);
    }
}
