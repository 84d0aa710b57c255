package com.brinevex.android.tennisScore16;

import java.util.Comparator;

/**
 * Orders by winner in natural String order. A null label on either side throws.
 */
public final class MatchNameComparator implements Comparator {
    public static final MatchNameComparator INSTANCE = new MatchNameComparator();

    public final int compare(Object first, Object second) {
        MatchItem lhs = (MatchItem) first;
        MatchItem rhs = (MatchItem) second;
        String lhsLabel = lhs.winner;
        String rhsLabel = rhs.winner;
        return lhsLabel.compareTo(rhsLabel);
    }
}
