package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's full-screen content callback, told when a shown ad closes.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
