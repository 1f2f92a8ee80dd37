/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): Maven Central serves it
 * only as an AAR, and the real SDK needs Google Play services and Google's ad servers. Only what
 * this app calls.
 */
package com.google.android.gms.ads;

/**
 * Hears what becomes of an ad; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
