package com.brinevex.android.tennisScore16;

/**
 * A row of SETS: the set's winner and games, the winner's first, and its length in milliseconds.
 */
public final class MatchScoreRecord {
    public final int matchId;
    public final int setNumber;
    public final Integer winnerId;
    public final Integer gamesWon;
    public final Integer gamesLost;
    public final Long duration;

    public MatchScoreRecord(int matchId, int setNumber, Integer winnerId, Integer gamesWon, Integer gamesLost,
            Long duration) {
        this.matchId = matchId;
        this.setNumber = setNumber;
        this.winnerId = winnerId;
        this.gamesWon = gamesWon;
        this.gamesLost = gamesLost;
        this.duration = duration;
    }
}
