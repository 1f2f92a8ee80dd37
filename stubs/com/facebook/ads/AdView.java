/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner. Every request fills: the listener hears onAdLoaded on the main thread.
 */
public class AdView extends View implements Ad {
    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded(AdView.this);
                    mAdListener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
