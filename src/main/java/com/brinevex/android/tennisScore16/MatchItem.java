package com.brinevex.android.tennisScore16;

/**
 * A row of the matches list: date, winner, rival, result with the set scores, and length in
 * milliseconds.
 */
public final class MatchItem {
    public final Integer id;
    public final long date;
    public final Integer winnerId;
    public final String winner;
    public final String rival;
    public String result;
    public final long duration;

    public MatchItem(Integer id, long date, Integer winnerId, String winner, String rival, String result,
            long duration) {
        this.id = id;
        this.date = date;
        this.winnerId = winnerId;
        this.winner = winner;
        this.rival = rival;
        this.result = result;
        this.duration = duration;
    }
}
