package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

/**
 * Shows the wrong_duration message on the add-match screen, with no extra argument, as a Runnable.
 */
public final class WrongDurationRunnable implements Runnable {
    @Override
    public final void run() {
        AddMatchActivity activity = this.activity;
        activity.showMessage(R.string.wrong_duration, null);
    }

    public WrongDurationRunnable(AddMatchActivity addMatchActivity) {
        this.activity = addMatchActivity;
    }

    public final AddMatchActivity activity;
}
