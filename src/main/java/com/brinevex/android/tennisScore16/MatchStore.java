/*
 * Declares the data operations the score code runs against matches, sets, games and players:
 * counts, lookups by match and set number, inserts, updates, deletes and player replacements.
 * MatchStartRunnable and MatchPointRunnable reach it through repository.dao to open matches, blank
 * games and settle set results.
 */
package com.brinevex.android.tennisScore16;

import java.util.List;

public interface MatchStore {
    String getSetResult(int matchId, int setNumber);

    int getMatchCount();

    /** The id of the latest match played on the board, 0 when there is none. */
    int getLastMatchId();

    int getPointCount(int matchId);

    void insertSet(MatchScoreRecord set);

    void deleteSets(int matchId);

    MatchScore getMatchScore(int matchId);

    /**
     * MatchStartRunnable counts down from this number to blank every game of a set, so games are
     * numbered from 1.
     */
    int getLastGameNumber(int matchId, int setNumber);

    String getPlayerName(int playerId);

    /**
     * Used as the last set's number; MatchStartRunnable treats a value above 1 as several sets.
     */
    int getLastSetNumber(int matchId);

    String getResultText(Integer first, Integer second);

    Long getSetDuration(int matchId, int setNumber);

    int updatePlayer(PlayerRecord player);

    int updateGame(GameRecord game);

    int deleteGame(GameRecord game);

    String getMatchResult(int matchId);

    void updateSetDuration(int matchId, int number, long value);

    void updateWinner(int matchId, int playerId);

    long getMatchDuration(int matchId);

    long insertPlayer(PlayerRecord player);

    int updateMatch(MatchRecord match);

    long insertMatch(MatchRecord match);

    int countSetsWon(int matchId, int playerId);

    PlayerRecord getPlayer();

    int countSets(int matchId);

    long replacePlayer(PlayerRecord player);

    void insertGame(GameRecord game);

    int deleteMatch(MatchRecord match);

    void deleteSet(int matchId, int setNumber);

    /**
     * The player arguments run winner first, then loser. MatchStartRunnable passes the player with
     * more games first, and MatchPointRunnable passes all nulls to clear the result.
     */
    void updateSetResult(int matchId, Integer winnerId, Integer loserId, Integer winnerGames, Integer loserGames,
            Long duration);

    int removeSet(MatchScoreRecord set);

    int updateSet(MatchScoreRecord set);

    void deleteMatchById(int matchId);

    List<MatchItem> getMatchItems();

    /**
     * MatchStartRunnable treats a status of 1 as a finished match.
     */
    int getMatchStatus(int matchId);

    MatchRecord getMatch(int matchId);

    int findPlayerId(String name);

    /**
     * MatchStartRunnable passes the two values from getMatchScore here as player ids.
     */
    int countGamesWon(int matchId, int playerId);

    void updateGameDuration(int matchId, int number, long value);

    /** The id of the set's winner, 0 while it has none. */
    int getSetLeader(int matchId, int setNumber);

    /** The set's score with the loser's games first. */
    String getReverseSetScore(int matchId, int setNumber);

    long getMatchDate(int matchId);

    void setPlayerA(int matchId, int playerId);

    void setPlayerB(int matchId, int playerId);

    /**
     * The new id is a long, the same type that insertPlayer returns.
     */
    void replacePlayerInSets(int matchId, int oldPlayerId, long newPlayerId);

    void replacePlayerInGames(int matchId, int oldPlayerId, long newPlayerId);

    void deleteGames(int matchId);
}
