package com.brinevex.android.tennisScore16;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Updates the result and length of the current match
 * and adds it to the in-memory match list if it is not listed yet.
 */
public final class UpdateGameTimeTask implements Runnable {
    public final MatchRepository repository;
    public final long startTime;
    public final char side;
    public final int first;
    public final int second;

    public UpdateGameTimeTask(MatchRepository repository, long startTime, char side, int first, int second) {
        this.repository = repository;
        this.startTime = startTime;
        this.side = side;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        MatchRepository repository = this.repository;
        long startTime = this.startTime;
        char receiverSide = this.side;
        int receiverScore = this.first;
        int giverScore = this.second;
        // Stores the time elapsed since the stored match date, not the wall-clock time.
        long now = System.currentTimeMillis() - repository.dao.getMatchDate(MatchRepository.currentMatchId);
        // The stored length is never below startTime. Example: startTime 3,600,000 with 3,000,000
        // elapsed stores 3,600,000.
        if (startTime > now) now = startTime;

        int lastMatchLeader;
        int lastMatchLoser;
        // Any side other than 'A' makes B the leader and swaps the two scores. Example: 'B', 2, 1
        // is written as 1, 2.
        if (receiverSide == 'A'){
            lastMatchLeader = MatchRepository.playerAId;
            lastMatchLoser = MatchRepository.playerBId;
        } else {
            lastMatchLeader = MatchRepository.playerBId;
            lastMatchLoser = MatchRepository.playerAId;
            int temp = giverScore;
            giverScore = receiverScore;
            receiverScore = temp;
        }

        repository.dao.updateSetResult(MatchRepository.currentMatchId, lastMatchLeader, lastMatchLoser, receiverScore, giverScore, now);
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
