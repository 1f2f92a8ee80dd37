package com.mimetra.ad.interstitial;

/**
 * Kinds of interstitial: house ads promote the developer's own apps, monetization ads come from the
 * ad networks. The name is what AdConfig stores as the last shown type.
 */
public enum InterstitialAdType {
    All, HouseAd, Monetization, None
}
