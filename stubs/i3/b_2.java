package i3;

/**
 * Stand-in for a sign-in service parcelable (a callback payload): it carries the code a caller
 * wrote.
 */
public final class b_2 extends CodeParcelable {
    public static final Creator<b_2> CREATOR = creator(b_2::new, b_2[]::new);

    public b_2(int code) {
        super(code);
    }
}
