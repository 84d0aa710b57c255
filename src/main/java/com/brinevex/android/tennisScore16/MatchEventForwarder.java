package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

/**
 * Listens to the connection between this activity and the repository,
 * especially for news of a successful match insert.
 */
public final class MatchEventForwarder implements MatchRepository.MatchEventListener {
    public final AddMatchActivity activity;

    public MatchEventForwarder(AddMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMatchEvent(int eventType, long newMatchId){
        AddMatchActivity activity = this.activity;
        int typeId = eventType;
        Runnable message;
        // Only event 1 (match inserted) and event 5 reach the activity; other events are dropped.
        // The work is moved to the UI thread because events come from executor tasks.
        if (typeId == 1) message = new MatchInsertedRunnable(activity, newMatchId);
        else if (typeId == 5) message = () -> activity.showMessage(R.string.match_not_stored, null);
        else return;
        activity.runOnUiThread(message);
    }
}
