package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's load error: here every load ends with no ad.
 */
public class LoadAdError {
}
