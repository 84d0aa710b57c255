/*
 * Runnable that shows the player-added message on the activity, with the long value passed as
 * decimal text. EventPoster posts it to the activity's handler for event 3.
 */
package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

public final class ShowPlayerAddedMessage implements Runnable {
    public final MainActivity activity;
    public final long value;

    public ShowPlayerAddedMessage(MainActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    public final void run() {
        MainActivity activity = this.activity;
        long value = this.value;
        String string = String.valueOf(value);

        activity.showMessage(R.string.player_added, string);
    }
}
