/*
 * Hands out one shared adapter that builds Facebook Audience Network interstitials and checks
 * whether the device's Android version can run them; every lifecycle callback does nothing.
 */
package com.mimetra.ad.adapter.impl.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.mimetra.ad.adapter.FacebookANAdapter;
import com.mimetra.ad.interstitial.InterstitialAdInterface;

/**
 * Facebook Audience Network adapter. It lives in this package because FacebookInterstitialAd is
 * package-private.
 */
public class FacebookANAdapterImpl implements FacebookANAdapter {
    private static FacebookANAdapterImpl instance = null;

    /**
     * singleton class
     */
    private FacebookANAdapterImpl() {
    }

    /**
     * The method is synchronized, so two threads calling it first at the same time still create
     * only one instance.
     */
    public synchronized static FacebookANAdapterImpl getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookANAdapterImpl();
        }
        return instance;
    }

    /**
     * The Audience Network SDK needs Android 3.0 (API level 11) or later.
     */
    @Override
    public boolean isApiLevelSuitable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public InterstitialAdInterface createFacebookInterstitialAd(Activity activity, String tag, String adId) {
        // Each call builds a fresh ad object from the given tag and id.
        return new FacebookInterstitialAd(activity, tag, adId);
    }

    /**
     * The adapter holds no per-activity state, so these lifecycle callbacks have nothing to do.
     */
    @Override
    public void init(Activity act) {
    }

    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onStart(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
    }

    @Override
    public void onStop(Activity act) {
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public boolean handleOnBackPressed(Activity act) {
        // Returning false leaves the back press to the activity.
        return false;
    }
}
