package i3;

/**
 * Stand-in for a sign-in service parcelable (a callback payload): it carries the code a caller
 * wrote.
 */
public final class h_2 extends CodeParcelable {
    public static final Creator<h_2> CREATOR = creator(h_2::new, h_2[]::new);

    public h_2(int code) {
        super(code);
    }
}
