/*
 * Callbacks the app implements to hear Unity Ads ready, start, finish-outcome and error events.
 */
package com.mimetra.ad.adapter.listener;

public interface UnityAdsCustomListener {
    void onUnityAdsError(String messageStr);
    void onUnityAdsFinishSkipped(String zoneId);
    void onUnityAdsFinishError(String zoneId);
    void onUnityAdsFinishCompleted(String zoneId);
    void onUnityAdsStart(String zoneId);
    void onUnityAdsReady(String zoneId);
}
