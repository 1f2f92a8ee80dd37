package com.mimetra.ad.banner;

import android.view.View;

/**
 * A banner of some ad network, wrapped so that AdsKeeper can move its view between activities and
 * pass the activity lifecycle on to it.
 */
public interface BannerAd {
    View getConcreteAdView();
    void pause();
    void resume();
    void destroy();
}
