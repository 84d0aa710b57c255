package com.brinevex.android.tennisScore16;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brinevex.android.tennisScore.R;

/**
 * Refreshes the matches screen after the list changes: it scrolls to the selected row and retitles
 * the activity with matches_title followed by the adapter's row count, so twelve rows give a title
 * ending in " 12".
 */
public final class ViewMatchesRefresher implements Runnable {

    public final ViewMatchesActivity activity;

    public ViewMatchesRefresher(ViewMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewMatchesActivity activity = this.activity;
        LinearLayoutManager layoutManager = activity.layoutManager;
        // Scroll to the selected match with an offset of 20
        layoutManager.scrollToPositionWithOffset(MatchAdapter.selectedPosition, 20);
        // The count is read here because MatchListCallback passes this Runnable as submitList's
        // commit callback, so the adapter already holds the new list.
        activity.setTitle(activity.getString(R.string.matches_title) + " " + ViewMatchesActivity.adapter.getItemCount());
    }
}
