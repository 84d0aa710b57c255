package com.brinevex.android.tennisScore16;

import java.util.Comparator;

/**
 * Orders items by winner in natural String order, so case matters.
 */
public final class EntryNameComparator implements Comparator {
    public static final EntryNameComparator INSTANCE = new EntryNameComparator();

    /**
     * Throws ClassCastException for anything that is not a MatchItem.
     */
    public final int compare(Object first, Object second) {
        MatchItem lhs = (MatchItem) first;
        MatchItem rhs = (MatchItem) second;
        return lhs.winner.compareTo(rhs.winner);
    }
}
