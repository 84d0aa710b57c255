package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

/**
 * A small task that either shows the missing winner message
 * in AddMatchActivity or loads the latest match id into the repository.
 */
public final class DeferredLoadTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredLoadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 needs an AddMatchActivity as target. Any other kind needs a MatchRepository, or
        // the cast throws.
        switch (kind) {
            //no winner was entered
            case 0:
                ((AddMatchActivity) target).showMessage(R.string.no_winner, null);
                break;
            //repository must catch up with current match latest id
            default:
                MatchRepository repository = (MatchRepository) target;
                // The current match id is the highest id of a match played on the board, so ids
                // freed by deletes and matches added by hand are passed over.
                MatchRepository.currentMatchId = repository.dao.getLastMatchId();
        }
    }//end run
}
