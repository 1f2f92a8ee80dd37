/*
 * Wraps the Audience Network interstitial in the BaseInterstitialAd create, request and show
 * hooks. The global child-directed flag is set from app metadata when the SDK object is created,
 * and each request attaches a new listener before loading. The listener sends callbacks to the
 * base-class methods, reporting a click as leaving the application. Loaded state comes from the
 * SDK, but loading state comes from the base-class status.
 */
package com.mimetra.ad.adapter.impl.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mimetra.ad.interstitial.BaseInterstitialAd;
import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.app.AppMetaDataHandler;

class FacebookInterstitialAd extends BaseInterstitialAd {

    static final String TAG = "FacebookInterstitialAd";
    static final String AD_TAG = "FAN";
	private static final long Request_Time_Interval_FAN = 17 * 1000;

    private InterstitialAd mInterstitial;

    public FacebookInterstitialAd(Activity activity, String tag, String adId) {
        super(activity, tag, adId);
    }

    @Override
    protected void createConcreteNewAd(Activity activity, String adId) {
        // AdSettings is global, so this flag also applies to other Facebook ads created
        // afterwards.
        if (AppMetaDataHandler.getAppMetaData(activity).mIsChildrenDirectedOnAd) {
            AdSettings.setIsChildDirected(true);
        } else {
            AdSettings.setIsChildDirected(false);
        }
        mInterstitial = new InterstitialAd(activity, adId);
    }

    @Override
    protected void requestConcreteAd(Activity activity, InterstitialAdInterface.AutoShow autoShow) {
        // A fresh listener is attached before every loadAd so that callbacks from this load reach
        // the base class.
        InterstitialAdListener l = new AdListenerImpl();
        mInterstitial.setAdListener(l);
        mInterstitial.loadAd();
    }

    @Override
    protected void showConcreteAd(Activity activity) {
        mInterstitial.show();
    }

    @Override
    public synchronized boolean isLoaded(){
        return mInterstitial != null && mInterstitial.isAdLoaded();
    }

    @Override
    public synchronized boolean isLoading() {
        // Reads the base-class status field, not the SDK, so it stays true only as long as the
        // base class keeps Loading set.
        return mStatus== InterstitialAdInterface.AdStatus.Loading;
    }

    private class AdListenerImpl implements InterstitialAdListener {
        @Override
        public synchronized void onAdLoaded(Ad ad) {
            FacebookInterstitialAd.this.onAdLoaded();
        }

        @Override
        public synchronized void onInterstitialDisplayed(Ad fbAd) {
            FacebookInterstitialAd.this.onAdOpened();
        }

        @Override
        public synchronized void onInterstitialDismissed(Ad ad) {
            FacebookInterstitialAd.this.onAdClosed();
        }

        @Override
        public synchronized void onAdClicked(Ad ad) {
            // A click is treated as leaving the application, since the SDK has no separate
            // callback for that.
            FacebookInterstitialAd.this.onAdLeftApplication();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // A null error produces no callback at all; only NO_FILL becomes FailedNoFill, and
            // every other error becomes FailedOthers.
            if (error != null){
                if (error == AdError.NO_FILL) {
                    FacebookInterstitialAd.this.onAdFailedToLoad(InterstitialAdInterface.AdFailType.FailedNoFill, error.getErrorMessage());
                } else {
                    FacebookInterstitialAd.this.onAdFailedToLoad(InterstitialAdInterface.AdFailType.FailedOthers, error.getErrorMessage());
                }
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

    }

}
