package com.brinevex.android.tennisScore16;

import java.util.Comparator;

/**
 * Orders by winner, the same rule as EntryNameComparator.
 */
public final class PlayerNameComparator implements Comparator {
    public static final PlayerNameComparator INSTANCE = new PlayerNameComparator();

    /**
     * A null winner on the left throws NullPointerException.
     */
    public final int compare(Object first, Object second) {
        MatchItem lhs = (MatchItem) first;
        MatchItem rhs = (MatchItem) second;
        return lhs.winner.compareTo(rhs.winner);
    }
}
