package com.brinevex.android.tennisScore16;

import android.widget.TextView;

/**
 * Sets a text view's text as a Runnable, then shows the timer when the timer setting is off and
 * the activity's timer is not running.
 */
public final class TextUpdater implements Runnable {
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        TextView textView = this.textView;
        String string = this.string;
        textView.setText(string);
        // Both conditions must hold; otherwise the timer's visibility is left as it was.
        if (!MainActivity.settings.timerEnabled && !mainActivity.timerRunning) {
            mainActivity.setTimerVisible(true);
        }
    }

    public TextUpdater(MainActivity mainActivity, TextView textView, String string) {
        this.activity = mainActivity;
        this.textView = textView;
        this.string = string;
    }

    public final MainActivity activity;
    public final TextView textView;
    public final String string;
}
