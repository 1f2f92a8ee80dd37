/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. Every request fills: the listener hears onAdLoaded on the main thread. A shown
 * ad is displayed and then dismissed by the user, and must be loaded again before the next show.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener mAdListener;
    private boolean mLoaded;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                mAdListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdListener.onInterstitialDisplayed(InterstitialAd.this);
                mAdListener.onLoggingImpression(InterstitialAd.this);
                mAdListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
