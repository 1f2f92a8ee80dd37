/*
 * Connects the app's ad layer to the Unity Ads SDK through one shared adapter object. Callers get
 * it from getInstance, call init with a game id and a UnityAdsCustomListener, then poll isReady
 * before calling show. The Activity lifecycle hooks and the one-argument init do nothing, so all
 * real work is passed to the static UnityAds API.
 */
package com.mimetra.ad.adapter.impl.unityads;

import android.app.Activity;

import com.mimetra.ad.adapter.BaseVideoAdAdapter;
import com.mimetra.ad.adapter.UnityAdsAdapter;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsAdapterImpl extends BaseVideoAdAdapter implements UnityAdsAdapter {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UnityAdsAdapterImpl instance;
    @Override
    public void init(Activity activity) {

    }

    @Override
    public void onCreate(Activity act) {

    }

    @Override
    public void onStart(Activity act) {

    }

    @Override
    public void onResume(Activity act) {

    }

    @Override
    public void onPause(Activity act) {

    }

    @Override
    public void onStop(Activity act) {

    }

    @Override
    public void onDestroy(Activity act) {

    }

    /**
     * Always returns false; this adapter does no back-press handling.
     */
    @Override
    public boolean handleOnBackPressed(Activity act) {
        return false;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private UnityAdsAdapterImpl () {

    }
    /**
     * Synchronized so two threads calling this together cannot both see null and build two
     * instances.
     */
    public synchronized static UnityAdsAdapterImpl getInstance() {
        if (instance == null) {
            instance = new UnityAdsAdapterImpl();
        }
        return instance;
    }


    @Override
    public void init(Activity activity, String gameId, UnityAdsCustomListener listener) {
        // The SDK is given a delegator that wraps the caller's listener. A null listener is
        // allowed, because the delegator checks for null before each callback.
        UnityAdsCustomListenerDelegator delegator = new UnityAdsCustomListenerDelegator(listener);
        UnityAds.initialize(activity, gameId, delegator);
    }

    @Override
    public boolean isInitialized() {
        return UnityAds.isInitialized();
    }

    @Override
    public void setListener(UnityAdsCustomListener listener) {
        // Builds a new delegator on each call, so the listener given last is the one the SDK uses.
        UnityAdsCustomListenerDelegator delegator = new UnityAdsCustomListenerDelegator(listener);
        UnityAds.setListener(delegator);
    }

    @Override
    public boolean isReady() {
        return UnityAds.isReady();
    }

    @Override
    public void show(Activity activity) {
        UnityAds.show(activity);
    }

    @Override
    public boolean isEligibleToWatchAwardAd() {
        return super.isEligibleToWatchAwardAd();
    }
}
