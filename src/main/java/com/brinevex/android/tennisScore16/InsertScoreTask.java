package com.brinevex.android.tennisScore16;

/**
 * Stores one game row for the current match.
 */
public final class InsertScoreTask implements Runnable {
    public final MatchRepository repository;
    public final char side;
    public final int setNumber;
    public final int gameNumber;
    public final int pointsWon;
    public final int pointsLost;
    public final long timestamp;
    public final int extra1;
    public final int extra2;
    public final int extra3;
    public final int extra4;
    public final int extra5;
    public final int extra6;

    public InsertScoreTask(
            MatchRepository repository,
            char side,
            int setNumber,
            int gameNumber,
            int pointsWon,
            int pointsLost,
            long timestamp,
            int extra1,
            int extra2,
            int extra3,
            int extra4,
            int extra5,
            int extra6
    ) {
        this.repository = repository;
        this.side = side;
        this.setNumber = setNumber;
        this.gameNumber = gameNumber;
        this.pointsWon = pointsWon;
        this.pointsLost = pointsLost;
        this.timestamp = timestamp;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
        this.extra5 = extra5;
        this.extra6 = extra6;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        char playerSide = this.side;
        int setNo = this.setNumber;
        int gameNo = this.gameNumber;
        int playerScore = this.pointsWon;
        int oppScore = this.pointsLost;
        long timeStamp = this.timestamp;
        // The extra fields map in order to starter, mode, finalSet, finalGame, winner and
        // setsPlayed.
        int starter = this.extra1;
        int mode = this.extra2;
        int finalSet = this.extra3;
        int finalGame = this.extra4;
        int winner = this.extra5;
        int setsPlayed = this.extra6;

        // Any side other than 'A' is treated as player B.
        Integer playerIdToStore = (playerSide == 'A') ? MatchRepository.playerAId : MatchRepository.playerBId;

        // When both sides resolve to the same id, the game is stored with no player id.
        if (MatchRepository.playerAId == MatchRepository.playerBId) {
            playerIdToStore = null;
        }

        // The match id comes from the shared currentMatchId field, not from this task.
        GameRecord record = new GameRecord(
                MatchRepository.currentMatchId,
                setNo,
                gameNo,
                playerIdToStore,
                playerScore,
                oppScore,
                timeStamp,
                starter,
                mode,
                finalSet,
                finalGame,
                winner,
                setsPlayed
        );

        repo.dao.insertGame(record);
    }
}
