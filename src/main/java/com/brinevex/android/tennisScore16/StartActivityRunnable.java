package com.brinevex.android.tennisScore16;

import android.content.Intent;

/**
 * Starts the given intent from MainActivity as a Runnable. setFlags replaces any flags already on
 * the intent with FLAG_ACTIVITY_SINGLE_TOP, so an instance already at the top of the task is
 * reused rather than stacked.
 */
public final class StartActivityRunnable implements Runnable {
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intent intent = this.intent;
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivity.startActivity(intent);
    }

    public StartActivityRunnable(MainActivity mainActivity, Intent intent) {
        this.activity = mainActivity;
        this.intent = intent;
    }

    public final MainActivity activity;
    public final Intent intent;
}
