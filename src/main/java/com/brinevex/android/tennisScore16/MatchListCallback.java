package com.brinevex.android.tennisScore16;

import java.util.ArrayList;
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

        // A copy, because the adapter skips a list it already holds, even when its rows changed. The
        // title's count follows once the adapter holds the new list.
        target.runOnUiThread(() -> adapter.submitList(new ArrayList<MatchItem>(list), new ViewMatchesRefresher(target)));
    }
}
