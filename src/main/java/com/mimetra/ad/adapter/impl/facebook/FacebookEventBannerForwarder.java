/*
 * Passes Audience Network banner callbacks on to the Google mediation banner listener.
 * FacebookEventBanner sets it as the AdView's listener, and it also calls onError directly with
 * NO_FILL to skip this network. The message set beforehand shows up only in the onError log.
 */
package com.mimetra.ad.adapter.impl.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.mimetra.util.ALog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class FacebookEventBannerForwarder implements AdListener {
	String TAG = "FacebookEventBannerForwarder";
	private AdView mAdView;

	private CustomEventBannerListener mAdListener;
	private String mMsg;

	public FacebookEventBannerForwarder(Context context, CustomEventBannerListener adListener, AdView adView) {
		mAdListener = adListener;
		mAdView = adView;
	}

	public void setAdView(AdView adView) {
		mAdView = adView;
	}

	public void setMessage(String msg) {
		mMsg = msg;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		ALog.i(TAG, "onAdLoaded().");
		// This reports the stored mAdView, so setAdView must have supplied the loading view before
		// the load completes.
		mAdListener.onAdLoaded(mAdView);
	}

	@Override
	public void onAdClicked(Ad ad) {
		ALog.i(TAG, "onAdClicked().");
		// One Facebook click is reported to mediation as both a click and an open.
		mAdListener.onAdClicked();
		mAdListener.onAdOpened();
	}

	@Override
	public void onError(Ad ad, AdError error) {
		String msg = "null";
		if (error == null) {
		} else {
			msg = error.getErrorMessage();
		}
		ALog.i(TAG, "onError(). error [" + msg + "], message [" + mMsg + "]");

		// A null error and any unlisted error map to no fill; internal and server errors map to
		// internal error; load-too-frequently maps to invalid request; a network error maps to
		// network error.
		int error_code = AdRequest.ERROR_CODE_NO_FILL;
		if (error == null) {
			error_code = AdRequest.ERROR_CODE_NO_FILL;
		} else if (error == AdError.INTERNAL_ERROR || error == AdError.SERVER_ERROR) {
			error_code = AdRequest.ERROR_CODE_INTERNAL_ERROR;
		} else if (error == AdError.LOAD_TOO_FREQUENTLY) {
			error_code = AdRequest.ERROR_CODE_INVALID_REQUEST;
		} else if (error == AdError.NETWORK_ERROR) {
			error_code = AdRequest.ERROR_CODE_NETWORK_ERROR;
		} else {
			error_code = AdRequest.ERROR_CODE_NO_FILL;
		}
		mAdListener.onAdFailedToLoad(error_code);
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

}
