/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), which Maven Central does not serve and which
 * would fetch its videos from Unity's servers. Only what this app calls.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Video ads of one placement. After initialize the video is ready (the listener hears
 * onUnityAdsReady on the main thread); a shown video starts and is watched to the end (a test can
 * make it skipped or failed, or take the ready video away), and the next one is ready again at once.
 */
public final class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {}

    private static final String PLACEMENT_ID = "rewardedVideo";

    private static IUnityAdsListener sListener;
    private static boolean sInitialized;
    private static boolean sReady;
    private static FinishState sNextFinish = FinishState.COMPLETED;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        sInitialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sReady = true;
                sListener.onUnityAdsReady(PLACEMENT_ID);
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isReady() {
        return sReady;
    }

    public static void setListener(IUnityAdsListener listener) {
        sListener = listener;
    }

    /**
     * For a test: whether a video is at hand (false: none is ready until set again).
     */
    public static void setReady(boolean ready) {
        sReady = ready;
    }

    /**
     * For a test: the next shown video ends so (SKIPPED, ERROR) instead of being watched to the end.
     */
    public static void finishNextShowWith(FinishState finishState) {
        sNextFinish = finishState;
    }

    public static void show(Activity activity) {
        if (!sReady) {
            return;
        }
        final FinishState finishState = sNextFinish;
        sNextFinish = FinishState.COMPLETED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sListener.onUnityAdsStart(PLACEMENT_ID);
                sListener.onUnityAdsFinish(PLACEMENT_ID, finishState);
            }
        });
    }
}
