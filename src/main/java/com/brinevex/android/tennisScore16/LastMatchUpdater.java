package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

/**
 * Passes a newer last-match id to MainActivity. When the carried id exceeds the activity's
 * matchId, it shows last_match_updated with the id as decimal text and stores the id. An equal or
 * smaller id changes nothing, so an id of 5 against a stored 7 is ignored.
 */
public final class LastMatchUpdater implements Runnable {
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        long matchId = this.matchId;
        if (matchId > mainActivity.matchId) {
            int messageId = R.string.last_match_updated;
            String string = String.valueOf(matchId);
            mainActivity.showMessage(messageId, string);
            mainActivity.matchId = (int) matchId;
        }
    }

    public LastMatchUpdater(MainActivity mainActivity, long matchId) {
        this.activity = mainActivity;
        this.matchId = matchId;
    }

    public final MainActivity activity;
    public final long matchId;
}
