/*
 * Gives an empty body to every UnityAdsCustomListener callback. A listener can extend it and
 * override only the events it cares about.
 */
package com.mimetra.ad.adapter.listener;

/**
 * Abstract, so it must be subclassed, even though it declares no abstract method.
 */
public abstract class UnityAdsCustomListenerBase implements UnityAdsCustomListener {
    final static String TAG = UnityAdsCustomListenerBase.class.getSimpleName();
    @Override
    public void onUnityAdsReady(String zoneId) {

    }

    @Override
    public void onUnityAdsStart(String zoneId) {

    }

    @Override
    public void onUnityAdsFinishCompleted(String zoneId) {

    }

    @Override
    public void onUnityAdsFinishSkipped(String zoneId) {

    }

    @Override
    public void onUnityAdsFinishError(String zoneId) {

    }

    @Override
    public void onUnityAdsError(String messageStr) {
    }

}
