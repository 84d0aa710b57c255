package com.brinevex.android.tennisScore16;

/**
 * Updates the running score of one set in the current match.
 */
public final class UpdateScoreTask implements Runnable {
    public final MatchRepository repository;
    public final char side;
    public final int pointsWon;
    public final int pointsLost;
    public final int setNumber;
    public final long timestamp;

    public UpdateScoreTask(
            MatchRepository repository,
            char side,
            int pointsWon,
            int pointsLost,
            int setNumber,
            long timestamp
    ) {
        this.repository = repository;
        this.side = side;
        this.pointsWon = pointsWon;
        this.pointsLost = pointsLost;
        this.setNumber = setNumber;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        char playerSide = this.side;
        int playerScore = this.pointsWon;
        int oppScore = this.pointsLost;
        int setNo = this.setNumber;
        long timeStamp = this.timestamp;

        int playerIdToStore;
        int pointsWon;
        int pointsLost;

        // For side 'B' the two scores are swapped. Side 'B' with 3 and 5 stores won=5 and lost=3,
        // while side 'A' stores them unchanged.
        if (playerSide == 'A') {
            playerIdToStore = MatchRepository.playerAId;
            pointsWon = playerScore;
            pointsLost = oppScore;
        } else {
            playerIdToStore = MatchRepository.playerBId;
            pointsWon = oppScore;
            pointsLost = playerScore;
        }

        // The match id is read from the shared static field when the task runs.
        MatchScoreRecord record = new MatchScoreRecord(
                MatchRepository.currentMatchId,
                setNo,
                playerIdToStore,
                pointsWon,
                pointsLost,
                timeStamp
        );

        repo.dao.updateSet(record);
    }
}
