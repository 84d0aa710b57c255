/*
 * Holds the activity as a TimerFace.TimerHost and adds no methods of its own.
 */
package com.brinevex.android.tennisScore16;

public final class TimerCallbackAdapter implements TimerFace.TimerHost {
    public final MainActivity activity;

    public TimerCallbackAdapter(MainActivity activity) {
        this.activity = activity;
    }
}
