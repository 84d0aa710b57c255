package com.brinevex.android.tennisScore16;

/**
 * A row of Matches. Winner, rival, sets and length stay null until the match has a result.
 */
public final class MatchRecord {
    public final Integer id;
    public final long date;
    public final int playerA;
    public final int playerB;
    public final Integer winnerId;
    public final Integer loserId;
    public final Integer setsWon;
    public final Integer setsLost;
    /** Length in milliseconds. */
    public final Long length;
    public final Integer isInsertedManually;

    public MatchRecord(Integer id, long date, int playerA, int playerB, Integer winnerId, Integer loserId,
            Integer setsWon, Integer setsLost, Long length, Integer isInsertedManually) {
        this.id = id;
        this.date = date;
        this.playerA = playerA;
        this.playerB = playerB;
        this.winnerId = winnerId;
        this.loserId = loserId;
        this.setsWon = setsWon;
        this.setsLost = setsLost;
        this.length = length;
        this.isInsertedManually = isInsertedManually;
    }
}
