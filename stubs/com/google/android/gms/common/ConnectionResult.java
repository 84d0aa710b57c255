package com.google.android.gms.common;

import i3.CodeParcelable;

/**
 * Stand-in for the sign-in service's connection result parcelable: it carries the result code a
 * caller wrote.
 */
public final class ConnectionResult extends CodeParcelable {
    public static final Creator<ConnectionResult> CREATOR = creator(ConnectionResult::new, ConnectionResult[]::new);

    public ConnectionResult(int code) {
        super(code);
    }
}
