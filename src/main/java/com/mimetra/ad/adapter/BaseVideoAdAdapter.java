/*
 * Base for video ad adapters: it holds one VideoAdWorker and hands the rewarded-ad eligibility
 * check to that worker.
 */
package com.mimetra.ad.adapter;

import com.mimetra.util.ALog;

public abstract class BaseVideoAdAdapter implements VideoAdAdapter{
	VideoAdWorker mWorker;
	
	@Override
	public void setVideoAdWorker(VideoAdWorker worker) {
		mWorker = worker;
	}

	@Override
	public VideoAdWorker getVideoAdWorder() {
		return mWorker;
	}
	
	@Override
	public boolean isEligibleToWatchAwardAd() {
		boolean returnVal = false;
		// With no worker set, eligibility defaults to true, so a missing worker never blocks a
		// rewarded ad.
		if (mWorker == null) {
			returnVal = true;
			ALog.i("BaseVideoAdAdapter", "~~~~~~~~~~~~~NO VideoAdWorker set for BaseVideoAdAdapter~~~~~~~~~~~~~ isEligibleToWatchAwardAd() returns TRUE!");
		} else {
			if (ALog.F)
				ALog.i("BaseVideoAdAdapter", "~~~~~~~~~~~~~ VideoAdWorker [" + mWorker.getVideoAdWorkerName() + "] set for BaseVideoAdAdapter~~~~~~~~~~~~~");
			returnVal = mWorker.checkIfEligibleForWatchAwardAd();
		}
		return returnVal;
	}

}
