package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

/**
 * Shows new_match_inserted with the timestamp as decimal text, so a value of 1700 becomes "1700".
 */
public final class MatchInsertedRunnable implements Runnable {
    @Override
    public final void run() {
        AddMatchActivity activity = this.activity;
        long timestamp = this.timestamp;
        activity.showMessage(R.string.new_match_inserted, String.valueOf(timestamp));
    }

    public MatchInsertedRunnable(AddMatchActivity addMatchActivity, long j) {
        this.activity = addMatchActivity;
        this.timestamp = j;
    }

    public final AddMatchActivity activity;
    public final long timestamp;
}
