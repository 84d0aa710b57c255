package com.brinevex.android.tennisScore16;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Updates the result and length of the current match
 * and adds it to the in-memory match list if it is not listed yet.
 */
public final class UpdateGameTimeTask implements Runnable {
    public final MatchRepository repository;
    public final long playedTime;
    public final char side;
    public final int setsA;
    public final int setsB;

    public UpdateGameTimeTask(MatchRepository repository, long playedTime, char side, int setsA, int setsB) {
        this.repository = repository;
        this.playedTime = playedTime;
        this.side = side;
        this.setsA = setsA;
        this.setsB = setsB;
    }

    @Override
    public final void run() {
        MatchRepository repository = this.repository;
        long playedTime = this.playedTime;
        char winnerSide = this.side;
        int winnerSets = this.setsA;
        int loserSets = this.setsB;
        // The length is the time elapsed since the stored match date.
        long length = System.currentTimeMillis() - repository.dao.getMatchDate(MatchRepository.currentMatchId);
        // The stored length is never below the time played on the board. Example: 3,600,000 played
        // with 3,000,000 elapsed stores 3,600,000.
        if (playedTime > length) length = playedTime;

        int lastMatchLeader;
        int lastMatchLoser;
        // Any side other than 'A' makes B the leader and swaps the two scores. Example: 'B', 2, 1
        // is written as 1, 2.
        if (winnerSide == 'A'){
            lastMatchLeader = MatchRepository.playerAId;
            lastMatchLoser = MatchRepository.playerBId;
        } else {
            lastMatchLeader = MatchRepository.playerBId;
            lastMatchLoser = MatchRepository.playerAId;
            int temp = loserSets;
            loserSets = winnerSets;
            winnerSets = temp;
        }

        repository.dao.updateSetResult(MatchRepository.currentMatchId, lastMatchLeader, lastMatchLoser, winnerSets, loserSets, length);
        MatchRecord thisMatch = repository.dao.getMatch(MatchRepository.currentMatchId);
        // The list is created if it has not loaded yet. A match is added only once, and the list
        // is re-sorted after each add.
        if (MatchRepository.matches == null) MatchRepository.matches = new ArrayList<>();
        if (repository.isNotListed(MatchRepository.currentMatchId)) {
            MatchRepository.matches.add(repository.toMatchItem(thisMatch));
            Collections.sort(MatchRepository.matches, MatchNameComparator.INSTANCE);
        }
    }
}
