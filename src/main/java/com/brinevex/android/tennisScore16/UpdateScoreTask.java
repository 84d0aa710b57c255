/*
 * Updates the games score of one set. It orients the two game counts toward the side named by the
 * side char and passes them to the DAO's updateSet. The set number, duration, that side's player
 * id and the static current match id go with them. The ids are read from MatchRepository statics
 * when run executes.
 */
package com.brinevex.android.tennisScore16;

public final class UpdateScoreTask implements Runnable {
    public final MatchRepository repository;
    public final char side;
    public final int gamesA;
    public final int gamesB;
    public final int setNumber;
    public final long duration;

    public UpdateScoreTask(
            MatchRepository repository,
            char side,
            int gamesA,
            int gamesB,
            int setNumber,
            long duration
    ) {
        this.repository = repository;
        this.side = side;
        this.gamesA = gamesA;
        this.gamesB = gamesB;
        this.setNumber = setNumber;
        this.duration = duration;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        char playerSide = this.side;
        int gamesA = this.gamesA;
        int gamesB = this.gamesB;
        int setNo = this.setNumber;
        long duration = this.duration;

        int playerIdToStore;
        int gamesWon;
        int gamesLost;

        // Side 'A' stores gamesA as won and gamesB as lost; any other char swaps them. For
        // example, with 6 to 4 in A's favour and side 'B', playerBId is stored with 4 won and 6
        // lost.
        if (playerSide == 'A') {
            playerIdToStore = MatchRepository.playerAId;
            gamesWon = gamesA;
            gamesLost = gamesB;
        } else {
            playerIdToStore = MatchRepository.playerBId;
            gamesWon = gamesB;
            gamesLost = gamesA;
        }

        MatchScoreRecord record = new MatchScoreRecord(
                MatchRepository.currentMatchId,
                setNo,
                playerIdToStore,
                gamesWon,
                gamesLost,
                duration
        );

        repo.dao.updateSet(record);
    }
}
