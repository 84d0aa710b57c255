/*
 * In order, this makes sure the default player exists, then resolves the two names in
 * MainActivity.settings to ids. It stores those ids in MatchRepository's statics, where the score
 * tasks read them.
 */
package com.brinevex.android.tennisScore16;

public final class ReadSettingsTask implements Runnable {
    public final MatchRepository repository;

    public ReadSettingsTask(MatchRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        repo.ensureDefaultPlayer();
        MatchRepository.playerAId = repo.findPlayerId(MainActivity.settings.nameA);
        MatchRepository.playerBId = repo.findPlayerId(MainActivity.settings.nameB);
    }
}
