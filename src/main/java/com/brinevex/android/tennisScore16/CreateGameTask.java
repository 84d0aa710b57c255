/*
 * Inserts a game record for the given set and game number of the current match, with all scores
 * and times at zero.
 */
package com.brinevex.android.tennisScore16;

/**
 * Inserts an empty record for a game of the current match.
 */
public final class CreateGameTask implements Runnable {
    public final MatchRepository repository;
    public final int setNumber;
    public final int game;

    public CreateGameTask(MatchRepository repository, int setNumber, int game) {
        this.repository = repository;
        this.setNumber = setNumber;
        this.game = game;
    }

    @Override
    public final void run() {
        MatchRepository repository = this.repository;
        int setNumber = this.setNumber;
        int game = this.game;
        // The match id is read when the task runs, not when it is built.
        repository.dao.insertGame(new GameRecord(MatchRepository.currentMatchId, setNumber, game, null, 0, 0, 0L, 0, 0, 0, 0, 0, 0));
    }
}
