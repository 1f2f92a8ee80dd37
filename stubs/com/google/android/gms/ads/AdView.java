/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): Maven Central serves it
 * only as an AAR, and the real SDK needs Google Play services and Google's ad servers. Only what
 * this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner. Every request fills at once.
 */
public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        setContentDescription("Ad " + mAdUnitId + " " + mAdSize);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
