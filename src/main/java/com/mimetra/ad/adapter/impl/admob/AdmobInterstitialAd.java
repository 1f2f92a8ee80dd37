/*
 * Wraps the Google Mobile Ads interstitial in the BaseInterstitialAd create, request and show
 * hooks. The SDK object is made first, and it gets its unit id, a fresh listener and a request,
 * with child-directed extras when the app metadata asks, only at request time. The inner listener
 * sends each SDK callback back to the matching base-class method. A load failure is split into no
 * fill or any other failure, with a readable code name attached.
 */
package com.mimetra.ad.adapter.impl.admob;

import android.app.Activity;
import android.os.Bundle;

import com.mimetra.ad.interstitial.BaseInterstitialAd;
import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAd  extends BaseInterstitialAd{
    static final String TAG = "AdmobInterstitialAd";
    static final String AD_TAG = "Admob";

    private InterstitialAd mInterstitial;

    public AdmobInterstitialAd(Activity activity, String tag, String adId) {
        super(activity, tag, adId);
    }

    @Override
    protected void createConcreteNewAd(Activity activity, String adId) {
        // The adId argument is not used here; the unit id is applied from mAdId when the ad is
        // requested.
        mInterstitial = new InterstitialAd(activity);
    }

    @Override
    protected void requestConcreteAd(Activity activity, InterstitialAdInterface.AutoShow autoShow) {
        AdRequest.Builder builder = new AdRequest.Builder();

        // This cast requires the activity's application to be a BaseApplication, or it throws
        // ClassCastException.
        BaseApplication application = (BaseApplication)activity.getApplication();
        if (AppMetaDataHandler.getAppMetaData(application).mIsChildrenDirectedOnAd) {
            // This indicates that you would like your request to be treated
            // in a child-directed manner.
            Bundle network_extras = new Bundle();
            network_extras.putBoolean("is_designed_for_families", true);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, network_extras)
                    .tagForChildDirectedTreatment(true);
        }

        AdRequest aq = builder.build();
        // The unit id, listener and load are set in this order on each request, so the listener is
        // in place before loadAd can deliver callbacks.
        mInterstitial.setAdUnitId(mAdId);
        mInterstitial.setAdListener(new AdListenerImpl());
        mInterstitial.loadAd(aq);
    }

    @Override
    protected void showConcreteAd(Activity activity) {
        mInterstitial.show();
    }

    @Override
    public synchronized boolean isLoaded() {
        // Null-safe, so calling this before createConcreteNewAd has run returns false instead of
        // throwing.
        return mInterstitial != null && mInterstitial.isLoaded();
    }

    @Override
    public synchronized boolean isLoading() {
        return mInterstitial != null && mInterstitial.isLoading();
    }

    private class AdListenerImpl extends AdListener {

        @Override
        public void onAdLoaded() {
            AdmobInterstitialAd.this.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            AdmobInterstitialAd.this.onAdOpened();
        }

        @Override
        public synchronized void onAdLeftApplication() {
            AdmobInterstitialAd.this.onAdLeftApplication();
        }

        @Override
        public synchronized void onAdClosed() {
            AdmobInterstitialAd.this.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Only the no-fill code becomes FailedNoFill; internal, invalid-request, network and
            // any other codes all become FailedOthers.
            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                AdmobInterstitialAd.this.onAdFailedToLoad(InterstitialAdInterface.AdFailType.FailedNoFill, getErrorInfo(errorCode));
            } else {
                AdmobInterstitialAd.this.onAdFailedToLoad(InterstitialAdInterface.AdFailType.FailedOthers, getErrorInfo(errorCode));
            }
        }

        private String getErrorInfo(int errorCode) {
            // Codes outside the four listed constants are reported as "NA".
            String errorInfo = "NA";
            switch(errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorInfo = "ERROR_CODE_INTERNAL_ERROR";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorInfo = "ERROR_CODE_INVALID_REQUEST";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorInfo = "ERROR_CODE_NETWORK_ERROR";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorInfo = "ERROR_CODE_NO_FILL";
                    break;
            }
            return errorInfo;
        }
    }
}
