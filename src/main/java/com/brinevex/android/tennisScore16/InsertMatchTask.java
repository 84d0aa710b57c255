/*
 * Stores a finished match: it resolves both names to player ids, adding unknown players, then
 * inserts the match and reports the outcome to the static event listener. It then appends the
 * match to MatchRepository's shared static list and passes that list to the list listener. All
 * values are fixed at construction and read once in run.
 */
package com.brinevex.android.tennisScore16;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InsertMatchTask implements Runnable {
    public final MatchRepository repository;
    public final String winnerName;
    public final String rivalName;
    public final long matchDate;
    public final int setsWon;
    public final int setsLost;
    public final long length;

    public InsertMatchTask(MatchRepository repository, String winnerName, String rivalName, long matchDate, int setsWon, int setsLost, long length) {
        this.repository = repository;
        this.winnerName = winnerName;
        this.rivalName = rivalName;
        this.matchDate = matchDate;
        this.setsWon = setsWon;
        this.setsLost = setsLost;
        this.length = length;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        String playerAName = this.winnerName;
        String playerBName = this.rivalName;
        long date = this.matchDate;
        int setsWon = this.setsWon;
        int setsLost = this.setsLost;
        long length = this.length;
        String zeroPlayerName = repo.dao.getPlayerName(0);
        int playerAId = repo.dao.findPlayerId(playerAName);
        // An id of 0 counts as unknown unless the name equals the name stored for player 0. Only
        // in that case does the name keep id 0 without an insert.
        if (playerAId == 0 && !playerAName.equals(zeroPlayerName)) {
            PlayerRecord playerA = repo.parsePlayerName(playerAName);
            // If parsePlayerName gives null, the id stays 0, so the match is stored against player
            // 0.
            if (playerA != null) {
                playerAId = (int) repo.dao.insertPlayer(playerA);
            }
        }

        int playerBId = repo.dao.findPlayerId(playerBName);
        // Player B follows the same rule, but parsePlayerName runs twice: once to test for null
        // and once to build the insert.
        if (playerBId == 0 && !playerBName.equals(zeroPlayerName) && repo.parsePlayerName(playerBName) != null) {
            playerBId = (int) repo.dao.insertPlayer(repo.parsePlayerName(playerBName));
        }

        // This record has a null id. The value insertMatch returns, cast to int, is taken as the
        // new match id.
        MatchRecord insertedMatch = new MatchRecord(null, date, playerAId, playerBId, playerAId, playerBId, setsWon, setsLost, length, 1);
        int newMatchId = (int) repo.dao.insertMatch(insertedMatch);
        MatchRepository.MatchEventListener eventListener;
        // A positive id sends event 1, which EventPoster shows as the new-match message. Zero or a
        // negative id sends event 5, which EventPoster ignores. With no listener, neither event is
        // sent.
        if (newMatchId > 0 && (eventListener = MatchRepository.eventListener) != null) {
            eventListener.onMatchEvent(1, newMatchId);
        } else {
            eventListener = MatchRepository.eventListener;
            if (eventListener != null) {
                eventListener.onMatchEvent(5, newMatchId);
            }
        }

        // A second record carries the returned id, so the list item built from it refers to the
        // inserted match.
        MatchRecord storedMatch = new MatchRecord(newMatchId, date, playerAId, playerBId, playerAId, playerBId, setsWon, setsLost, length, 1);
        if (MatchRepository.matches == null) {
            MatchRepository.matches = new ArrayList<>();
        }

        MatchRepository.matches.add(repo.toMatchItem(storedMatch));
        // The list is sorted again after every add, so it stays ordered by winner.
        Collections.sort(MatchRepository.matches, EntryNameComparator.INSTANCE);

        MatchRepository.MatchListListener matchListener;
        // The listener gets the shared static list itself, after the new item has been sorted in.
        if ((matchListener = MatchRepository.listListener) != null) {
            List<MatchItem> matches = MatchRepository.matches;
            matchListener.onMatchesLoaded(matches);
        }
    }
}
