package com.brinevex.android.tennisScore16;

import java.util.List;

public final class MatchListCallback implements MatchRepository.MatchListListener {
    public final ViewMatchesActivity activity;

    public MatchListCallback(ViewMatchesActivity activity) {
        this.activity = activity;
    }

    /**
     * The list update is posted to the activity's UI thread, since views may only be changed
     * there.
     */
    @Override
    public final void onMatchesLoaded(List list) {
        ViewMatchesActivity target = this.activity;
        MatchAdapter adapter = ViewMatchesActivity.adapter;

        target.runOnUiThread(new androidx.appcompat.widget.e1_2(list, 1));
    }
}
