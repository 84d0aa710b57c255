package com.brinevex.android.tennisScore16;

/**
 * Opens a set of the current match together with its first game
 */
public final class InitialScoreTask implements Runnable {
    public final MatchRepository repository;
    public final int setNumber;

    public InitialScoreTask(MatchRepository repository, int setNumber) {
        this.repository = repository;
        this.setNumber = setNumber;
    }

    @Override
    public final void run() {
        /* Now open the set */
        MatchRepository repository = this.repository;
        int setNumber = this.setNumber;
        // currentMatchId is read when the task runs, not when it is created. The set row is
        // inserted before its game 1 row, and both start at zero.
        repository.dao.insertSet(new MatchScoreRecord(MatchRepository.currentMatchId, setNumber, null, 0, 0, 0L));
        /* Open game 1 */
        repository.dao.insertGame(new GameRecord(MatchRepository.currentMatchId, setNumber, 1, null, 0, 0, 0L, 0, 0, 0, 0, 0, 0));
    }
}
