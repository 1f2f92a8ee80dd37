/*
 * A Google mediation custom-event banner that loads an Audience Network banner in AdMob's place.
 * Each request reports its result through a FacebookEventBannerForwarder. The request is cut short
 * with a forced no fill, so mediation moves to the next network, when the API level check fails or
 * when this instance asked too recently. Otherwise it sets the child-directed flag, picks the ad
 * id from the server parameter or the config, maps the AdMob size to a Facebook size, loads the
 * view, and records the request time under a per-instance tag.
 */
package com.mimetra.ad.adapter.impl.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.mimetra.ad.AdConfig;
import com.mimetra.ad.AdConfigUtil;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.util.ALog;
import com.mimetra.util.MiscUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class FacebookEventBanner implements CustomEventBanner {
	static final String TAG = "FacebookEventBanner";

	private AdView mAdView;
	private Context mContext;

	private String mInstanceTag;
	/**
	 * This shared counter gives each instance a distinct tag on its first getInstanceTag call, so
	 * request intervals are tracked per banner instance.
	 */
	static int InstanceCount = 1;

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest adRequest, Bundle b) {
		if (context == null || size == null) {
			return;
		}

		// The forwarder starts with the previous mAdView, which may be null, and gets the new view
		// through setAdView just before loading.
		FacebookEventBannerForwarder forwarder = new FacebookEventBannerForwarder(context, listener, mAdView);

		forwarder.setMessage(null);

		// An unsuitable API level is reported as no fill instead of an error, so mediation falls
		// through to the next network.
		if (!FacebookANAdapterImpl.getInstance(context).isApiLevelSuitable()) {
			forwarder.setMessage("Android API Level is less than 11, set this admob adapter to no fill to goto next mediation network");
			forwarder.onError(null, AdError.NO_FILL);
			return;
		}

        Activity act = MiscUtil.getActivityFromContext(context);
        // AdSettings is global, so this also affects other Facebook ads. buildAdRequest later
        // overrides it from the mediation request's tag when a request is passed.
        if (act != null && AppMetaDataHandler.getAppMetaData(act).mIsChildrenDirectedOnAd) {
            AdSettings.setIsChildDirected(true);
        } else {
            AdSettings.setIsChildDirected(false);
        }
		// mContext must be set before getAdSize runs, because the size matching converts dips to
		// pixels with it.
		mContext = context;

		// A mediation parameter found in the server string takes priority; the configured banner
		// id is used only when none is found.
		String ad_id = AdConfigUtil.getAdmobMediationParameter(serverParameter);
		if (ad_id == null) {
			ad_id = AdConfig.getFacebookAdBannerId(context);
		}

		ALog.i(TAG, "requestBannerAd(). Facebook AD, ad_id [" + ad_id + "], serverParameter [" + serverParameter + "]");
		/**
		 * Find the supported banner size according to the passed HEIGHT and WIDTH
		 */
		String errorMsg = null;
		com.facebook.ads.AdSize as = getAdSize(size);
		// An unmatched size falls back to a 50-height banner instead of failing the request.
		if (as == null) {
			errorMsg = "The input ad size " + size.toString() + " is not supported at this moment. Set facebookAdSize to BANNER_HEIGHT_50";
			as = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
			ALog.w(TAG, errorMsg);
		}

		/**
		 * Before request the Facebook Banner Ad, check the request interval, and see if requesting Facebook Banner Ad is too frequently
		 */
		if (AdConfig.isPassedRequestFacebookBannerAdInterval(context, getInstanceTag())) {
			mAdView = new AdView(context, ad_id, as);
			forwarder.setAdView(mAdView);

			buildAdRequest(adRequest);

			mAdView.setAdListener(forwarder);
			mAdView.loadAd();

			// The time is recorded only after a real load, so a skipped request doesn't reset the
			// interval.
			AdConfig.recordLastRequestFacebookBannerTime(context, getInstanceTag());

		} else {
			/**
			 * set admob banner no fill so mediation will goto the next.
			 */
			forwarder.setMessage("request Facebook AD too frequently, manully set 'no fill' to go to next mediation");
			forwarder.onError(null, AdError.NO_FILL);
		}
	}

	private com.facebook.ads.AdSize getAdSize(AdSize adSize) {
		int width = adSize.getWidth();
		int height = adSize.getHeight();
		int widthPx = adSize.getWidthInPixels(mContext);
		int heightPx = adSize.getHeightInPixels(mContext);

		com.facebook.ads.AdSize as = null;
		// The checks run in order and a later match overwrites an earlier one. For example, a
		// full-width request whose pixel height equals 250 dip ends as RECTANGLE_HEIGHT_250.
		if (adSize.getWidthInPixels(mContext) == convertSize(mContext, com.facebook.ads.AdSize.BANNER_320_50.getWidth())
				&& adSize.getHeightInPixels(mContext) == convertSize(mContext, com.facebook.ads.AdSize.BANNER_320_50.getHeight())) {
			as = com.facebook.ads.AdSize.BANNER_320_50;
		}

		if (adSize.isFullWidth() && adSize.getHeightInPixels(mContext) == convertSize(mContext, com.facebook.ads.AdSize.BANNER_HEIGHT_50.getHeight())) {
			as = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
		}

		if (adSize.isFullWidth() && adSize.getHeightInPixels(mContext) == convertSize(mContext, com.facebook.ads.AdSize.BANNER_HEIGHT_90.getHeight())) {
			as = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
		}

		// The size details are logged whenever the result is not the 250-height rectangle,
		// including when a smaller size did match.
		if (adSize.isFullWidth() && adSize.getHeightInPixels(mContext) == convertSize(mContext, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250.getHeight())) {
			as = com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
		} else {
			ALog.i(TAG, "facebookAdSize [" + as + "], AdSize width [" + width + "], height [" + height + "], widthPx [" + widthPx
					+ "], heightPx [" + heightPx + "], ");
		}
		return as;
	}

	/**
	 * Converts a size in dip to pixels.
	 */
	private int convertSize(Context context, int x) {
		int dip = x;
		int pix = dip;

		// applyDimension scales by display density and the cast truncates; for example, 50 dip at
		// density 2.0 gives 100 px.
		pix = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
		return pix;
	}

	private void buildAdRequest(MediationAdRequest adRequest) {
		if (adRequest != null) {
			// Only the explicit TRUE tag turns child-directed treatment on; any other tag value
			// turns it off.
			AdSettings.setIsChildDirected(adRequest.taggedForChildDirectedTreatment() == MediationAdRequest.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
		}
	}

	private String getInstanceTag() {
		if (mInstanceTag == null) {
			mInstanceTag = "Facebook Banner Tag " + InstanceCount;
			InstanceCount++;
		}
		return mInstanceTag;
	}
}
