/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), which Maven Central does not serve and which
 * would fetch its videos from Unity's servers. Only what this app calls.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
