/*
 * Runnable that shows the player-exists message on the activity, with the long value passed as
 * decimal text. EventPoster posts it to the activity's handler for event 4.
 */
package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

public final class ShowPlayerExistsMessage implements Runnable {
    public final MainActivity activity;
    public final long value;

    public ShowPlayerExistsMessage(MainActivity activity, long value) {
        this.activity = activity;
        this.value = value;
    }

    public final void run() {
        MainActivity activity = this.activity;
        long value = this.value;
        String string = String.valueOf(value);
        activity.showMessage(R.string.player_exists, string);
    }
}
