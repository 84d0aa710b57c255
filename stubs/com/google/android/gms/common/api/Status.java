package com.google.android.gms.common.api;

import i3.CodeParcelable;

/**
 * Stand-in for the sign-in service's status parcelable: it carries the status code a caller wrote.
 */
public final class Status extends CodeParcelable {
    public static final Creator<Status> CREATOR = creator(Status::new, Status[]::new);

    public Status(int code) {
        super(code);
    }
}
