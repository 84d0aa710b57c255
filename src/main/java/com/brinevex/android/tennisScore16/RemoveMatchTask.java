/*
 * Deletes one match from the database: its games first, then its sets, then the match record. It
 * then drops the match from the in-memory list and hands that list to the list listener.
 */
package com.brinevex.android.tennisScore16;

import java.util.List;

/**
 * Removes a match and related records from the database
 */
public final class RemoveMatchTask implements Runnable {
    public final MatchRepository repository;
    public final int matchId;

    public RemoveMatchTask(MatchRepository repository, int matchId) {
        this.repository = repository;
        this.matchId = matchId;
    }

    @Override
    public final void run() {
        MatchRepository repository = this.repository;
        int matchId = this.matchId;
        repository.dao.deleteGames(matchId);
        repository.dao.deleteSets(matchId);
        repository.dao.deleteMatch(new MatchRecord(matchId, 0L, 0, 0, null, null, null, null, null, 1));
        repository.removeMatch(matchId);
        // The listener receives the shared list itself, after the entry has been removed.
        if (MatchRepository.listListener != null) {
            List<MatchItem> matches = MatchRepository.matches;
            MatchRepository.listListener.onMatchesLoaded(matches);
        }
    }
}
