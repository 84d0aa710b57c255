package com.brinevex.android.tennisScore16;

import android.view.View;
import android.widget.TextView;

/**
 * Forwards a click to TimerFace.advanceTimer with the timer face and text view captured at
 * construction; the clicked view is not used.
 */
public final class TimerClickListener implements View.OnClickListener {

    public final TimerFace timerFace;
    public final TextView textView;

    public TimerClickListener(TimerFace timerFace, TextView textView) {
        this.timerFace = timerFace;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        TimerFace.advanceTimer(this.timerFace, this.textView);
    }
}
