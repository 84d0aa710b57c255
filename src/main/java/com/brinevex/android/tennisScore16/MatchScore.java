package com.brinevex.android.tennisScore16;

/**
 * Pairs two values per match that MatchStartRunnable passes to countGamesWon as player ids.
 */
public final class MatchScore {
    public int playerAScore;
    public int playerBScore;
}
