/*
 * Handles the confirm button of a delete dialog by removing the match that is currently selected
 * in MatchAdapter. The id is read from the static selectedMatch at click time, and the removal is
 * handed to TennisScoreDB's executor as a RemoveMatchTask.
 */
package com.brinevex.android.tennisScore16;

import android.content.DialogInterface;

public final class DeleteMatchClickListener implements DialogInterface.OnClickListener {

    public final ViewMatchesActivity activity;

    public DeleteMatchClickListener(ViewMatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MatchRepository repository = activity.repository;
        // selectedMatch must be set before this dialog is confirmed; a null selection throws here.
        int matchId = MatchAdapter.selectedMatch.id;
        TennisScoreDB.executor.execute(new RemoveMatchTask(repository, matchId));
    }
}
