/*
 * Contract for video ad adapters whose attached worker decides whether a rewarded ad may be
 * watched.
 */
package com.mimetra.ad.adapter;

public interface VideoAdAdapter extends AdAdapter{
	void setVideoAdWorker(VideoAdWorker worker);
	VideoAdWorker getVideoAdWorder();
	boolean isEligibleToWatchAwardAd();
	
	public interface VideoAdWorker {
		boolean checkIfEligibleForWatchAwardAd();
		String getVideoAdWorkerName();
	}
}
