package com.brinevex.android.tennisScore16;

import android.view.View;

/**
 * On click, zeros the activity's last-match id, so the next LastMatchUpdater carrying any positive
 * id reports it, and then resets the shared restart helper.
 */
public final class ResetClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.matchId = 0;
        MainActivity.restartHelper.reset();
    }

    public ResetClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final MainActivity activity;
}
