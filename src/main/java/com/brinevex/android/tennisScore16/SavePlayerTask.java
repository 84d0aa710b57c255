package com.brinevex.android.tennisScore16;

import android.database.sqlite.SQLiteConstraintException;

/**
 * Adds a new player to the database
 * and sets them as player A or B of the current match
 */
public final class SavePlayerTask implements Runnable {
    public final MatchRepository repository;
    public final PlayerRecord player;
    public final int slot;

    public SavePlayerTask(MatchRepository repository, PlayerRecord player, int slot) {
        this.repository = repository;
        this.player = player;
        this.slot = slot;
    }

    @Override
    public final void run() {
        MatchRepository repository = this.repository;
        PlayerRecord player = this.player;
        int replace = this.slot;
        long newPlayerId;
        /*
        Add new player record
        */
        try {
            newPlayerId = repository.dao.insertPlayer(player);
            // Event 3 carries the new id and is sent only when the insert returns a positive id.
            if(newPlayerId > 0 && MatchRepository.eventListener != null){
                MatchRepository.eventListener.onMatchEvent(3, newPlayerId);//inserted player
            }
        } catch (SQLiteConstraintException e){
            // On a constraint failure, event 4 is sent and the id is looked up by full name
            // instead. middleName must not be null here.
            if(MatchRepository.eventListener != null){
                MatchRepository.eventListener.onMatchEvent(4, 0L);//insert player failed
            }
            String playerName = (player.givenName + " " + player.middleName.trim() + " " + player.familyName).trim();
            newPlayerId = repository.dao.findPlayerId(playerName);
        }
        /*
        Set the player on the current match
         */
        int removedPlayerId;
        // Slot 1 replaces player A. Any other value replaces player B.
        if (replace == 1) {
            removedPlayerId = MatchRepository.playerAId;
            MatchRepository.playerAId = (int) newPlayerId;
            repository.dao.setPlayerA(MatchRepository.currentMatchId, MatchRepository.playerAId);
        }
        else {
            removedPlayerId = MatchRepository.playerBId;
            MatchRepository.playerBId = (int) newPlayerId;
            repository.dao.setPlayerB(MatchRepository.currentMatchId, MatchRepository.playerBId);
        }
        /*
        Replace the old player id in the current match's records
         */
        repository.dao.replacePlayerInSets(MatchRepository.currentMatchId, removedPlayerId, newPlayerId);
        repository.dao.replacePlayerInGames(MatchRepository.currentMatchId, removedPlayerId, newPlayerId);
    }
}
