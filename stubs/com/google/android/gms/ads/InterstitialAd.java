/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): Maven Central serves it
 * only as an AAR, and the real SDK needs Google Play services and Google's ad servers. Only what
 * this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * A full-screen ad. A request fills, and the listener hears onAdLoaded on the main thread, unless
 * its ad unit was marked as having no fill (setNoFill), which answers onAdFailedToLoad with
 * ERROR_CODE_NO_FILL. A shown ad is opened and then closed by the user, and must be loaded again
 * before the next show.
 */
public final class InterstitialAd {
    private static final Set<String> sNoFillAdUnitIds = new HashSet<String>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoading;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    /**
     * For a test: requests of this ad unit get no ad (noFill true) or fill again (false).
     */
    public static void setNoFill(String adUnitId, boolean noFill) {
        if (noFill) {
            sNoFillAdUnitIds.add(adUnitId);
        } else {
            sNoFillAdUnitIds.remove(adUnitId);
        }
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mLoading = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                if (sNoFillAdUnitIds.contains(mAdUnitId)) {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else {
                    mLoaded = true;
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdOpened();
                mAdListener.onAdClosed();
            }
        });
    }
}
