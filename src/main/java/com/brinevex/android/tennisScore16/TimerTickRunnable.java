package com.brinevex.android.tennisScore16;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Shows the interstitial ad of the countdown's outer TimerFace when one is set, passing that
 * face's self as the host. When no ad is set it does nothing.
 */
public final class TimerTickRunnable implements Runnable {
    @Override
    public final void run() {
        TimerFace timerFace = this.timerCountdown.outerTimer();
        InterstitialAd interstitialAd = timerFace.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(timerFace.self);
        }
    }

    public TimerTickRunnable(TimerFace.TimerCountdown timerCountdown) {
        this.timerCountdown = timerCountdown;
    }

    public final TimerFace.TimerCountdown timerCountdown;
}
