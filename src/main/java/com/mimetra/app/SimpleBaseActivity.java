/*
 * Base activity that, unless a subclass reports itself as pure, forwards each lifecycle callback
 * to BaseActivityHelper and layers ad handling on top. onStart drives most of the work: it shifts
 * the static banner flags, then places or hides the banner, awards promoted apps found installed,
 * and may show an interstitial. The static fields are shared by every subclass instance, so banner
 * state and the access counter carry over from one activity to the next. Subclasses supply the
 * view ids, house ad data, and the award and popup decisions through the abstract methods.
 */
package com.mimetra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mimetra.R;
import com.mimetra.ad.AdsKeeper;
import com.mimetra.ad.AdsLifecycler;
import com.mimetra.ad.HouseAdKeeper;
import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.app.config.PromoAppInstallationTracker;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.graphics.DrawableUtil;
import com.mimetra.util.ALog;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.MiscUtil;
import com.mimetra.util.NetworkUtil;
import com.mimetra.util.SettingsCommonUtil;

import java.util.ArrayList;

/**
 * Activity with ad view. Only ad control
 *
 */
public abstract class SimpleBaseActivity extends Activity {

	static final String TAG="SimpleBaseActivity";

	View mAdView;

	/**
	 * Shared across all activities and bumped only when the layout has an ad view; connectivity is
	 * tested when it reaches 10, 20, 30 and so on, and other calls skip the network check.
	 */
	static int accessCount = 0;

	static final int CountToCheck = 10;

	/**
	 * Holds displayAd() of the activity that most recently ran onStart.
	 */
	static boolean displayBannerAdInLastActivity = false;

	/**
	 * Previous value of displayBannerAdInLastActivity, captured in onStart before that flag is
	 * overwritten, and handed to AdsKeeper by placeAd.
	 */
	static boolean tempDisplayBannerAdInLastActivity = displayBannerAdInLastActivity;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before any content view is set or the platform throws, so
		// it comes first here, ahead of the helper.
		if(isFullScreen()){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		if(!isPureActivity()){
			BaseActivityHelper.onCreate(this, savedInstanceState);
		}
	}

	protected boolean isPureActivity() { return false;}

	protected boolean isFullScreen(){
		return true;
	}

	protected boolean displayAd() {
		return true;
	}

	protected void placeAd(){
		AdsKeeper.putAdsHere(this, null, getAdViewId(), AdsKeeper.USE_ADMOB,
				null, getHouseAdViewId(), getHouseAdData(),
				tempDisplayBannerAdInLastActivity,
				AppMetaDataHandler.getAppMetaData(this).mIsAdBannerEnable);
	}

	/**
	 * Returns without touching the counter when the layout lacks the ad view; otherwise either
	 * places the banner or hides it, depending on displayAd() and the banner-enabled metadata
	 * flag.
	 */
	protected void handleBannerAd() {
		View adView = findViewById(getAdViewId());
		if (adView == null) {
			if (ALog.D) {
				ALog.i(TAG, "handleAd() -- No View match getAdViewId(), do NOTHING.");
			}
			return;
		}

		accessCount++;

		// connectivity is only checked on every CountToCheck-th call
		if (accessCount % CountToCheck == 0 && !NetworkUtil.haveInternet(this)) {
			if (ALog.D) {
				ALog.i(TAG, "handleAd() -- No internet, so do not execute banner ad operation.");
			}

			return;
		}

		final boolean adShowable = AppMetaDataHandler.getAppMetaData(this).mIsAdBannerEnable;
		if (ALog.D) {
			ALog.i(TAG, "adShowable is " + adShowable + ", displayAd() - " + displayAd());
		}

		if (displayAd() && adShowable) {
			placeAd();
		}
		else if(!displayAd() || !adShowable){
			hideBannerAdView();
		}
	}

	/**
	 * Keeps the found view in mAdView; a missing view is only logged.
	 */
	private void hideBannerAdView() {
		mAdView = findViewById(getAdViewId());
		if(mAdView != null) {
			mAdView.setVisibility(View.GONE);
		}
		
		if (ALog.D) {
			ALog.i(TAG, "hideBannerAdView() mAdView - " + mAdView);
		}
	}

	@Override protected void onResume() {

		if (ALog.D) {
			ALog.i(TAG, "onResume()");
		}

		super.onResume();
		
		if(!isPureActivity()){
			BaseActivityHelper.onResume(this);

			// The banner is resumed, and paused in onPause, only under the same two conditions
			// that handleBannerAd uses to place it.
			if(displayAd() && AppMetaDataHandler.getAppMetaData(this).mIsAdBannerEnable) {

				AdsKeeper.onResumeBannerAd(this, getAdViewId());

			}
			SettingsCommonUtil.setCurrentActivityPopupAdOrPromoTag(this, false);
		}
	}

	@Override protected void onPause() {
		if (ALog.D) {
			ALog.i(TAG, "onPause()");
		}

		super.onPause();
		
		if(!isPureActivity()){
			BaseActivityHelper.onPause(this);

			if(displayAd() && AppMetaDataHandler.getAppMetaData(this).mIsAdBannerEnable) {

				AdsKeeper.onPauseBannerAd(this, getAdViewId());

			}
		}
	}

	@Override protected void onStart() {
		ALog.i(TAG, "onStart()");
		
		super.onStart();
		
		if(!isPureActivity()){
			BaseActivityHelper.onStart(this);
			// Order matters: the old flag is copied before it is replaced. Example: if the
			// previous activity showed a banner and this one's displayAd() is false, temp becomes
			// true and the flag false, and handleBannerAd then runs with that temp value.
			tempDisplayBannerAdInLastActivity = displayBannerAdInLastActivity;
			displayBannerAdInLastActivity = displayAd();

			handleBannerAd();
			
			checkAwardHintForDownloadApp();

			workOnInterstitialAd();
		}
	}

	@Override protected void onStop() {
		super.onStop();
		
		if(!isPureActivity()){
			BaseActivityHelper.onStop(this);
		}
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		if(!isPureActivity()){
			BaseActivityHelper.onWindowFocusChanged(this, hasFocus);
			super.onWindowFocusChanged(hasFocus);
		}
	}

	@Override protected void onDestroy() {
		if (ALog.D) {
			ALog.i(TAG, "onDestroy()");
		}

		super.onDestroy();
		
		if(!isPureActivity()){
			BaseActivityHelper.onDestroy(this);
			
			View rootView = findViewById(R.id.root_view);
			if (ALog.D) {
				ALog.d(TAG, "root view is : " + rootView);
			}
			// The boolean from runGcOnDestory is passed along with the root view so that
			// subclasses can opt in.
			DrawableUtil.releaseViewDrawables(rootView, runGcOnDestory());
		}
	}

	@Override public void onBackPressed() {
		// Pure activities skip the ads and go straight to the platform back handling.
		// Otherwise AdsLifecycler may consume the press.
		if (!isPureActivity() && AdsLifecycler.getInstance().handleOnBackPressed(this)) {
			return;
		}

		super.onBackPressed();
	}

	public abstract void promo(View v);

	@Override protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
	}

	/**
	 * Defaults to false; subclasses override it to change the flag sent to
	 * DrawableUtil.releaseViewDrawables in onDestroy.
	 */
	protected boolean runGcOnDestory(){
		return false;
	}

	protected abstract int getAdViewId();

	protected abstract boolean handlePopupAdInSimpleBaseActivity();

	protected abstract int getHouseAdViewId();

	protected abstract HouseAdKeeper.HouseAdData getHouseAdData();


	protected abstract boolean isShownAsDialog();



	/**
	 * Does nothing when award installs are disabled or nothing is pending; for each pending
	 * package that is now installed, it logs a Flurry event and calls awardInstalledApp.
	 */
	private void checkAwardHintForDownloadApp() {
		final boolean enabled = AppMetaDataHandler.getAppMetaData(this).mIsAwardInstallEnable;
		if (!enabled) {
			if (ALog.D) {
				ALog.i(TAG, "checkAwardHintForDownloadApp() -- Award install app is disabled, so it does not check the app to be awarded.");
			}
			return;
		}

		try {
			final ArrayList<String> keys = PromoAppInstallationTracker.getToAwardPackageNames(this);
			if (keys == null || keys.size() <= 0) {
				return;
			}
			for (String s : keys) {
				// packageName + "___" + title
				String[] ks = s.split("___");
				String pck = ks[0];
				String appName = ks[1];

				boolean installed = MiscUtil.isAppInstalled(SimpleBaseActivity.this, pck);
				if (installed) {
					// A true result marks the first award for this install, which selects the
					// HsAdInstalled1st event and first=true; false selects the repeat event.
					boolean should2Award = PromoAppInstallationTracker.markAppAwardedForInstalled(SimpleBaseActivity.this, pck, appName);
					
					PromoApp app = PromoAppLoader.getPromoAppByPackageName((BaseApplication)getApplication(), pck);
					boolean importantApp = false;
					if(app != null)
						importantApp = app.isImportantHouseAd();

					if (should2Award) {
						// This App need to be awarded now
						FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdInstalled1st, pck);
						awardInstalledApp(true, appName, importantApp);
					} else {
						FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdInstalledManyTime, pck);
						awardInstalledApp(false, appName, importantApp);
					}

				}

			}
		} catch (Exception e) {
			// Any exception ends the loop, so later entries wait for the next onStart; it is only
			// logged.
			e.printStackTrace();
			ALog.e(TAG, e.toString());
		}
	}
	
	protected abstract void awardInstalledApp(boolean first, String appName, boolean importantApp);
	
	/**
	 * Activities shown as dialogs skip interstitials unless a subclass overrides this.
	 */
	protected boolean shouldShowInterstitialAd() {
		return !isShownAsDialog();
	}

	/**
	 * White apps return before anything else, so touchNormalAd is skipped as well. Otherwise
	 * touchNormalAd runs on every start, even when no interstitial is shown.
	 */
	protected void workOnInterstitialAd() {
		final boolean whiteApp = AppMetaDataHandler.getAppMetaData(this).mIsWhiteApp;
		if(whiteApp){
			if (ALog.D) {
				ALog.i(TAG, "workOnInterstitialAd() isWhiteApp - true. Not work on interstitial ad");
			}
			return;
		}
		
		InterstitialAdManager.touchNormalAd(this);
		
		if (shouldShowInterstitialAd()) {
			final boolean should = handlePopupAdInSimpleBaseActivity();
			if (should) {
				InterstitialAdManager.showNormalAd(this, InterstitialAdType.All, true, "SimpleBaseActivity.workOnInterstitialAd");
			}
		}
	}

}
