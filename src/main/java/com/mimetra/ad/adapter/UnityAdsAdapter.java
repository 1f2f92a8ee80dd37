/*
 * Extends the video adapter contract with Unity Ads operations: initialise with a game id and
 * listener, check readiness, and show on an activity.
 */
package com.mimetra.ad.adapter;

import android.app.Activity;

import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;

public interface UnityAdsAdapter extends VideoAdAdapter{
	void init(Activity activity, String gameId, UnityAdsCustomListener listener);
	boolean isReady();
	void show(Activity activity);
	boolean isInitialized();
	void setListener(UnityAdsCustomListener listener);
}
