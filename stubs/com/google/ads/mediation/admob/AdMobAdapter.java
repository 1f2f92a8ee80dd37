/*
 * Stand-in for the AdMob mediation adapter of Google Mobile Ads (play-services-ads, an AAR on Maven
 * Central). The app only names this class, as the key of the network extras it sends.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
