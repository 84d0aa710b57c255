/*
 * Runnable that shows the zero-player-inserted message on the activity, with the long value passed
 * as decimal text. EventPoster posts it to the activity's handler for event 0.
 */
package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

public final class ShowZeroPlayerMessage implements Runnable {
    public final MainActivity activity;
    public final long value;

    public ShowZeroPlayerMessage(MainActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    public final void run() {
        MainActivity activity = this.activity;
        long value = this.value;
        String string = String.valueOf(value);

        activity.showMessage(R.string.zero_player_inserted, string);
    }
}
