package com.brinevex.android.tennisScore16;

import java.util.List;

/**
 * Loads every match and appends its set results to result.
 */
public final class LoadMatchListTask implements Runnable {

    public final MatchRepository repository;

    public LoadMatchListTask(MatchRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        MatchRepository repo = this.repository;
        List<MatchItem> rows = repo.dao.getMatchItems();

        // An empty result leaves the cached list and the listener untouched.
        if (rows.size() > 0) {
            for (MatchItem item : rows) {
                int setCount = repo.dao.countSets(item.id);
                // Append the result of every set in brackets
                item.result = item.result + " (";

                // Sets are numbered from 1 to setCount inclusive. With setCount 3 this gives "
                // (s1, s2, s3)", and 0 gives " ()".
                for (int setNo = 1; setNo < setCount + 1; ++setNo) {
                    // A set whose leader is the match winner uses the won format, and
                    // any other value uses the lost format.
                    if (repo.dao.getSetLeader(item.id.intValue(), setNo) == item.winnerId.intValue()) {
                        item.result = item.result + repo.dao.getSetResult(item.id, setNo);
                    } else {
                        item.result = item.result + repo.dao.getReverseSetScore(item.id, setNo);
                    }

                    if (setNo < setCount) {
                        item.result = item.result + ", ";
                    }
                }

                item.result = item.result + ")";
            }

            // The listener gets the list before the static field is replaced.
            MatchRepository.MatchListListener listListener;
            if ((listListener = MatchRepository.listListener) != null) {
                listListener.onMatchesLoaded(rows);
            }

            MatchRepository.matches = rows;
        }
    }
}
