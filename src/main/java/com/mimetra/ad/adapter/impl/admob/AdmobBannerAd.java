/*
 * Each BannerAd call goes straight to the wrapped AdView, and getConcreteAdView hands out that
 * same view so it can be added to a layout.
 */
package com.mimetra.ad.adapter.impl.admob;

import android.view.View;

import com.mimetra.ad.banner.BannerAd;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner view as a BannerAd.
 */
public class AdmobBannerAd implements BannerAd {
    private AdView mAdView;

    public AdmobBannerAd(AdView adView) {
        mAdView = adView;
    }

    @Override
    public View getConcreteAdView() {
        return mAdView;
    }

    @Override
    public void pause() {
        mAdView.pause();
    }

    @Override
    public void resume() {
        mAdView.resume();
    }

    @Override
    public void destroy() {
        mAdView.destroy();
    }
}
