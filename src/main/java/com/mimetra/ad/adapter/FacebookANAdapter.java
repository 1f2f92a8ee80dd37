package com.mimetra.ad.adapter;

import android.app.Activity;

import com.mimetra.ad.interstitial.InterstitialAdInterface;

public interface FacebookANAdapter extends AdAdapter {
    /**
     * Whether this device's Android version can run Facebook Audience Network ads.
     */
    boolean isApiLevelSuitable();
    InterstitialAdInterface createFacebookInterstitialAd(Activity activity, String tag, String adId);
}
