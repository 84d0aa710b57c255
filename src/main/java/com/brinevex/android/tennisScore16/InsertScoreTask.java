/*
 * Records one finished game: run picks the player id for the side named by the side char and
 * inserts one GameRecord through the DAO under the static current match id. The player ids and the
 * match id are read from MatchRepository statics when run executes, not when the task is built.
 * They must therefore be set before it runs, as ReadSettingsTask does for the two ids.
 */
package com.brinevex.android.tennisScore16;

public final class InsertScoreTask implements Runnable {
    public final MatchRepository repository;
    public final char side;
    public final int setNumber;
    public final int gameNumber;
    public final int pointsWon;
    public final int pointsLost;
    public final long duration;
    public final int firstA;
    public final int firstB;
    public final int aceA;
    public final int aceB;
    public final int doubleA;
    public final int doubleB;

    public InsertScoreTask(
            MatchRepository repository,
            char side,
            int setNumber,
            int gameNumber,
            int pointsWon,
            int pointsLost,
            long duration,
            int firstA,
            int firstB,
            int aceA,
            int aceB,
            int doubleA,
            int doubleB
    ) {
        this.repository = repository;
        this.side = side;
        this.setNumber = setNumber;
        this.gameNumber = gameNumber;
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

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        char playerSide = this.side;
        int setNo = this.setNumber;
        int gameNo = this.gameNumber;
        int playerScore = this.pointsWon;
        int oppScore = this.pointsLost;
        long duration = this.duration;
        // The first serves in, aces and double faults of players A and B.
        int firstA = this.firstA;
        int firstB = this.firstB;
        int aceA = this.aceA;
        int aceB = this.aceB;
        int doubleA = this.doubleA;
        int doubleB = this.doubleB;

        // Side 'A' picks playerAId; any other char, not only 'B', picks playerBId.
        Integer playerIdToStore = (playerSide == 'A') ? MatchRepository.playerAId : MatchRepository.playerBId;

        // When both sides share one id, the game cannot be credited to either side, so the player
        // id is stored as null.
        if (MatchRepository.playerAId == MatchRepository.playerBId) {
            playerIdToStore = null;
        }

        // The fields go into the record in the order they were captured, with the points and serve
        // counts unchanged.
        GameRecord record = new GameRecord(
                MatchRepository.currentMatchId,
                setNo,
                gameNo,
                playerIdToStore,
                playerScore,
                oppScore,
                duration,
                firstA,
                firstB,
                aceA,
                aceB,
                doubleA,
                doubleB
        );

        repo.dao.insertGame(record);
    }
}
