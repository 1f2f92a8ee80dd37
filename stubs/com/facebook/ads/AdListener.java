/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
