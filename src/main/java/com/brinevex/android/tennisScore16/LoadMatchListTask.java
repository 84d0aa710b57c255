package com.brinevex.android.tennisScore16;

import java.util.List;

/**
 * Loads every match and appends its set results to displayText.
 */
public final class LoadMatchListTask implements Runnable {

    public final MatchRepository repository;

    public LoadMatchListTask(MatchRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        List<MatchItem> rows = repo.dao.getAllMatches();

        // An empty result leaves the cached list and the listener untouched.
        if (rows.size() > 0) {
            for (MatchItem item : rows) {
                int setCount = repo.dao.getSetCount(item.id);
                // Append the result of every set in brackets
                item.displayText = item.displayText + " (";

                // Sets are numbered from 1 to setCount inclusive. With setCount 3 this gives "
                // (s1, s2, s3)", and 0 gives " ()".
                for (int setNo = 1; setNo < setCount + 1; ++setNo) {
                    // A set whose getSetScoreA value equals player A's id uses the won format, and
                    // any other value uses the lost format.
                    if (repo.dao.getSetScoreA(item.id.intValue(), setNo) == item.playerAId.intValue()) {
                        item.displayText = item.displayText + repo.dao.formatSetWon(item.id, setNo);
                    } else {
                        item.displayText = item.displayText + repo.dao.formatSetLost(item.id, setNo);
                    }

                    if (setNo < setCount) {
                        item.displayText = item.displayText + ", ";
                    }
                }

                item.displayText = item.displayText + ")";
            }

            // The listener gets the list before the static field is replaced.
            MatchRepository.MatchListListener listListener;
            if ((listListener = MatchRepository.listListener) != null) {
                ((MatchListCallback) listListener).onMatchListLoaded(rows);
            }

            MatchRepository.matches = rows;
        }
    }
}
