/*
 * Lazily created singleton that builds AdMob interstitial wrappers and smart-size banner views.
 * Its activity lifecycle hooks do nothing, and it never consumes a back press. To build a banner
 * it configures an AdView with the unit id and size, adds child-directed extras when the app
 * metadata asks for them, starts the load at once, and wraps the view in an AdmobBannerAd. The
 * caller gets back a banner that may still be loading.
 */
package com.mimetra.ad.adapter.impl.admob;

import android.app.Activity;
import android.os.Bundle;

import com.mimetra.ad.adapter.AdmobAdapter;
import com.mimetra.ad.banner.BannerAd;
import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.app.AppMetaDataHandler;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobAdapterImpl implements AdmobAdapter {
    private static AdmobAdapterImpl instance = null;

    /**
     * singleton class
     */
    private AdmobAdapterImpl() {
    }

    /**
     * Synchronized, so two first calls at the same time still create only one instance.
     */
    public synchronized static AdmobAdapterImpl getInstance() {
        if (instance == null) {
            instance = new AdmobAdapterImpl();
        }

        return instance;
    }

    @Override
    public void init(Activity act) {
    }

    @Override
    public void onStart(Activity act) {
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
        return false;
    }

    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onResume(Activity act) {
    }

    @Override
    public InterstitialAdInterface createAdmobInterstitialAd(Activity activity, String tag, String adId) {
        return new AdmobInterstitialAd(activity, tag, adId);
    }

    @Override
    public BannerAd createBannerView(Activity act, String adId) {
        // Public banners always use the smart banner size; the size-taking overload stays private.
        return createBannerViewBySize(act, adId, AdSize.SMART_BANNER);
    }

    private BannerAd createBannerViewBySize(Activity act, String adId, AdSize adSize) {
        /**
         * Create the Admob banner view
         */
        final AdView adView = new AdView(act);

        /**
         * Create the 'AdRequest' object
         */
        final AdRequest.Builder builder = new AdRequest.Builder();

        adView.setAdUnitId(adId);
        adView.setAdSize(adSize);

        // These are the same child-directed extras and tag that AdmobInterstitialAd adds to its
        // interstitial requests.
        if (AppMetaDataHandler.getAppMetaData(act).mIsChildrenDirectedOnAd) {
            // This indicates that you would like your request to be treated
            // in a child-directed manner.
            Bundle network_extras = new Bundle();
            network_extras.putBoolean("is_designed_for_families", true);
            builder.addNetworkExtrasBundle(AdMobAdapter.class, network_extras)
                    .tagForChildDirectedTreatment(true);
        }

        AdRequest aq = builder.build();
        // The request is sent before the wrapper is returned, so the load runs while the caller
        // places the view.
        adView.loadAd(aq);

        return new AdmobBannerAd(adView);
    }
}
