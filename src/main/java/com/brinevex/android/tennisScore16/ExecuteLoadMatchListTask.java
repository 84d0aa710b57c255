/*
 * Submits a new LoadMatchListTask for the repository to TennisScoreDB's shared executor, so run
 * returns at once and the load happens there.
 */
package com.brinevex.android.tennisScore16;

public final class ExecuteLoadMatchListTask implements Runnable {
    public final MatchRepository repository;

    public ExecuteLoadMatchListTask(MatchRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        TennisScoreDB.executor.execute(new LoadMatchListTask(repo));
    }
}
