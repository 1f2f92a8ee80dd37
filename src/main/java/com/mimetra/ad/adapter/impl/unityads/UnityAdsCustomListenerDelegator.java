/*
 * Turns raw Unity Ads SDK callbacks into calls on the app's own UnityAdsCustomListener. When debug
 * logging is on, it logs each event first. It then forwards the event if a listener is set; with a
 * null listener the event is only logged. The SDK's single finish callback is split three ways by
 * FinishState.
 */
package com.mimetra.ad.adapter.impl.unityads;

import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;
import com.mimetra.util.ALog;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsCustomListenerDelegator implements IUnityAdsListener {
    final static String TAG = "UnityAdsCustomListenerDelegator";
    private UnityAdsCustomListener mCustomListener;

    /**
     * Protected, so only code in this package or a subclass can build one.
     */
    protected UnityAdsCustomListenerDelegator(UnityAdsCustomListener customListener) {
        mCustomListener = customListener;
    }
    @Override
    public void onUnityAdsReady(String zoneId) {
        if (ALog.D) {
            ALog.i(TAG, "onUnityAdsReady() unityads, zoneId - "+zoneId);
        }
        if (mCustomListener != null) {
            mCustomListener.onUnityAdsReady(zoneId);
        }
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        if (ALog.D) {
            ALog.i(TAG, "onUnityAdsFinish() unityads, zoneId - "+zoneId+", FinishState - "+(result != null ? result.toString() : "NULL"));
        }
        if (mCustomListener != null) {
            // A null result, or any state other than these three, is logged but nothing is
            // forwarded.
            if (result == UnityAds.FinishState.COMPLETED) {
                mCustomListener.onUnityAdsFinishCompleted(zoneId);
            } else if (result == UnityAds.FinishState.ERROR) {
                mCustomListener.onUnityAdsFinishError(zoneId);
            } else if (result == UnityAds.FinishState.SKIPPED) {
                mCustomListener.onUnityAdsFinishSkipped(zoneId);
            }
        }

    }

    @Override
    public void onUnityAdsStart(String zoneId) {
        if (ALog.D) {
            ALog.i(TAG, "onUnityAdsStart() unityads, zoneId - "+zoneId);
        }
        if (mCustomListener != null) {
            mCustomListener.onUnityAdsStart(zoneId);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        if (ALog.D) {
            ALog.i(TAG, "onUnityAdsFinish() unityads, error - "+(error != null ? error.toString() : "NULL")+", messageStr - "+(message != null ? message : "NULL"));
        }
        if (mCustomListener != null) {
            // Only the message string is passed on; the error enum is used just in the log line.
            mCustomListener.onUnityAdsError(message);
        }
    }
}
