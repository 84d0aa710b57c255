package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

/**
 * Shows new_match_inserted with the match id as decimal text, so an id of 17 becomes "17".
 */
public final class MatchInsertedRunnable implements Runnable {
    @Override
    public final void run() {
        AddMatchActivity activity = this.activity;
        long matchId = this.matchId;
        activity.showMessage(R.string.new_match_inserted, String.valueOf(matchId));
    }

    public MatchInsertedRunnable(AddMatchActivity addMatchActivity, long matchId) {
        this.activity = addMatchActivity;
        this.matchId = matchId;
    }

    public final AddMatchActivity activity;
    public final long matchId;
}
