package com.brinevex.android.tennisScore16;

/**
 * A row of GAMES: the game's winner and points, its length in milliseconds, and the first serves
 * in, aces and double faults of players A and B.
 */
public final class GameRecord {
    public final int matchId;
    public final int setNumber;
    public final int gameNumber;
    public final Integer winnerId;
    public final Integer pointsWon;
    public final Integer pointsLost;
    public final Long duration;
    public final Integer firstA;
    public final Integer firstB;
    public final Integer aceA;
    public final Integer aceB;
    public final Integer doubleA;
    public final Integer doubleB;

    public GameRecord(int matchId, int setNumber, int gameNumber, Integer winnerId, Integer pointsWon,
            Integer pointsLost, Long duration, Integer firstA, Integer firstB, Integer aceA, Integer aceB,
            Integer doubleA, Integer doubleB) {
        this.matchId = matchId;
        this.setNumber = setNumber;
        this.gameNumber = gameNumber;
        this.winnerId = winnerId;
        this.pointsWon = pointsWon;
        this.pointsLost = pointsLost;
        this.duration = duration;
        this.firstA = firstA;
        this.firstB = firstB;
        this.aceA = aceA;
        this.aceB = aceB;
        this.doubleA = doubleA;
        this.doubleB = doubleB;
    }
}
