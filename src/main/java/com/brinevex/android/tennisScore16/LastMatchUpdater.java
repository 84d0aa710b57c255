package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

public final class LastMatchUpdater implements Runnable {
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        long j = this.matchId;
        // Only an id larger than the stored one shows the message, so repeated or older ids stay
        // silent. The stored id is narrowed to int.
        if (j > mainActivity.matchId) {
            int messageId = R.string.last_match_updated;
            String string = String.valueOf(j);
            mainActivity.showMessage(messageId, string);
            mainActivity.matchId = (int) j;
        }
    }

    public LastMatchUpdater(MainActivity mainActivity, long j) {
        this.activity = mainActivity;
        this.matchId = j;
    }

    public final MainActivity activity;
    public final long matchId;
}
