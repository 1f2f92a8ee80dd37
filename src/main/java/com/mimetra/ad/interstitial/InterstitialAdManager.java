/*
 * Decides whether to show an interstitial ad, and which kind: a mediated monetization ad or a
 * house promo dialog. The checks are a time gap since the first app open, an allowed type taken
 * from app metadata, and a minimum interval since the last interstitial. All state is static. init
 * and onRemoteConfigLoaded copy the interval and allowed type from metadata. On the launch path,
 * touchLaunchAd asks the mediator to load an ad and tryToShowLaunchAd shows at most one ad until
 * init runs again. On the normal path, touchNormalAd and showNormalAd can repeat. mHouseApp,
 * picked while deciding the type, is the app that handleHouseAd later shows, and each house show
 * is recorded in AdConfig for the next decision.
 */
package com.mimetra.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import com.mimetra.ad.AdConfig;
import com.mimetra.ad.mediation.InterstitialAdsMediator;
import com.mimetra.ad.view.PromoAppDialog;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.app.config.model.PromoApp.CheckInterstitial;
import com.mimetra.content.AppConfig;
import com.mimetra.util.ALog;
import com.mimetra.util.FileUtil;
import com.mimetra.util.MiscUtil;
import com.mimetra.util.NetworkUtil;
import com.mimetra.util.SettingsCommonUtil;
import com.mimetra.util.ThreadUtil;

import java.util.Random;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static-only coordinator; every entry point reads or writes the shared static fields below, and
 * the public show/touch methods synchronize on the class.
 */
public class InterstitialAdManager {

	public final static String TAG = "InterstitialAdManager";

	/**
	 * Set only by init; touchNormalAd calls init when this is still false, so metadata is read
	 * lazily on that path.
	 */
	private static boolean mInited = false;

	/**
	 * Compared directly against timePassSinceLastShowInterstitialAd, so it must be in the same
	 * unit as the stored last-show time difference.
	 */
	private static long mShowAdTimeInterval;
	/**
	 * When true, a launch monetization ad also has to wait out mShowAdTimeInterval since the last
	 * interstitial.
	 */
	public static boolean mCountIntervalFromAppLaunch;
	/**
	 * Null until init, onRemoteConfigLoaded or getAllowAdType fills it.
	 */
	private static InterstitialAdType mAllowAdType;

	/**
	 * Reset by init and set in tryToShowLaunchAd before any show attempt, so even a failed attempt
	 * uses up the single launch ad.
	 */
	public static volatile boolean mIsShowLaunchAdCalled = false;

	private static ScheduledThreadPoolExecutor mExec;
	/**
	 * Kept between calls, so a later decision or handleHouseAd may use a house app picked by an
	 * earlier call.
	 */
	private static PromoApp mHouseApp;

	/**
	 * The recorded launch time is what decideAdType later uses for its 30-second rule, so init
	 * must run before that rule means anything.
	 */
	public static void init(final Activity activity, BaseApplication app) {
		if(ALog.D) {
			ALog.i(TAG, "InterstitialAdManager init()");
		}

		mShowAdTimeInterval = AppMetaDataHandler.getAppMetaData(app).mInterstitialAdInterval;
		mCountIntervalFromAppLaunch = AppMetaDataHandler.getAppMetaData(app).mCountIntervalFromAppLaunch;
		mAllowAdType = getInterstitialAdTypeBasedOnAllowAdType(app);
		AppConfig.recordAppLaunchTime(activity);
		AdConfig.initForAppLaunch(activity, mCountIntervalFromAppLaunch);
		mIsShowLaunchAdCalled = false;
		mInited = true;
	}
	
	/**
	 * Refreshes only the interval and allowed type; mCountIntervalFromAppLaunch and the launch
	 * flag keep their init values.
	 */
	public static synchronized void onRemoteConfigLoaded(BaseApplication app) {
		mShowAdTimeInterval = AppMetaDataHandler.getAppMetaData(app).mInterstitialAdInterval;
		mAllowAdType = getInterstitialAdTypeBasedOnAllowAdType(app);
	}
	
	/**
	 * Maps the two metadata switches: both on gives All, only house popup gives HouseAd, only
	 * interstitial gives Monetization, neither gives None.
	 */
	public static InterstitialAdType getInterstitialAdTypeBasedOnAllowAdType(BaseApplication app) {
		InterstitialAdType at;

		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(app);
		if (appMeta.mIsHousePopupAdEnable
				&& appMeta.mIsAdInterstitialEnable) {
			at = InterstitialAdType.All;
		} else if (appMeta.mIsHousePopupAdEnable
					&& !appMeta.mIsAdInterstitialEnable) {
			at = InterstitialAdType.HouseAd;
		} else if (!appMeta.mIsHousePopupAdEnable
						&& appMeta.mIsAdInterstitialEnable) {
			at = InterstitialAdType.Monetization;
		} else {
			at = InterstitialAdType.None;
		}
		return at;
	}
	
	/**
	 * One core thread, at most one thread, 120-second keep-alive; synchronization ensures only one
	 * executor is created.
	 */
	public synchronized static ScheduledThreadPoolExecutor getThreadExecutor() {
		if (mExec == null) {
			mExec = ThreadUtil.createScheduledThreadExecutor(1, 1, 120, TimeUnit.SECONDS, true);
		}
		return mExec;
	}
	
	/**
	 * @return all / monetization / house_ad / none
	 */
	private static InterstitialAdType getAllowAdType(Activity activity) {
		// Covers calls made before init, computing the type once from current metadata.
		if (mAllowAdType == null) {
			mAllowAdType = getInterstitialAdTypeBasedOnAllowAdType(getBaseApplication(activity));
		}
		return mAllowAdType;
	}
	
	/**
	 * Alternates between kinds. With no recorded last type it uses the launch priority rule; right
	 * after a house ad it starts from monetization; otherwise AdConfig.toShowHouseInterstitial
	 * chooses. It then retries a missing house app and may swap in a house ad when monetization is
	 * not loaded.
	 */
	private static InterstitialAdType decideAdType(Activity activity) {
		BaseApplication app = getBaseApplication(activity);
		InterstitialAdType adTypeToShow;
		
		String lastShowAdType = AdConfig.getLastShowInterstitialType(activity);
		if (lastShowAdType == null) {
			adTypeToShow = decideAdTypeForLaunch(activity);
		} else if ( lastShowAdType.equalsIgnoreCase(InterstitialAdType.HouseAd.toString()) ) {
			// The late-launch swap below can still turn this into a house ad when monetization is
			// not loaded.
			adTypeToShow = InterstitialAdType.Monetization;
		} else if ( AdConfig.toShowHouseInterstitial(app, lastShowAdType) ) {
			mHouseApp = PromoAppLoader.getPlanPromoAppData(app,
					"popup_1st", true,
					AdConfig.isShowInterstitialHouseAdIfShowedTooMuch(activity),
					CheckInterstitial.Check_True);
			adTypeToShow = InterstitialAdType.HouseAd;
		} else {
			adTypeToShow = InterstitialAdType.Monetization;
		}
		
		// If the lookup above returned null, the plan lookup is retried once; a second null falls
		// back to monetization.
		if (adTypeToShow == InterstitialAdType.HouseAd && mHouseApp == null) {
			mHouseApp = PromoAppLoader.getPlanPromoAppData(app,
								"popup_1st", true,
								AdConfig.isShowInterstitialHouseAdIfShowedTooMuch(activity),
								CheckInterstitial.Check_True);
			if (mHouseApp == null) {
				adTypeToShow = InterstitialAdType.Monetization;
			}
		}
		
		// Example: launched 45,000 ms ago, monetization not loaded, house app present gives
		// HouseAd; at 20,000 ms it stays Monetization even though the mediator has nothing loaded.
		long passedAppLaunch = System.currentTimeMillis() - AppConfig.getAppLaunchTime(activity);
		boolean moneLoaded = app.getInterstitialAdsMediator().isAdLoaded(activity);

		// if money-ad is not loaded, but a house app is available, then try to show house ad this time.
		if(adTypeToShow == InterstitialAdType.Monetization && !moneLoaded && mHouseApp != null) {
			// if already passed 30*1000 since app-launch, then show house ad.
			if(passedAppLaunch > 30 * 1000) {
				adTypeToShow = InterstitialAdType.HouseAd;
				if(ALog.D) {
					ALog.i(TAG, "InterstitialAdManager.decideAdType(), want to show Monetization Ad, but not loaded, turn to show House Ad Instead.");
				}
			} else {
				if(ALog.D) {
					ALog.i(TAG, "InterstitialAdManager.decideAdType(), even though Monetization Ad not loaded, but passedAppLaunch=<30*1000, so still not to show House Ad.");
				}
			}
		}

		if(ALog.D) {
			ALog.i(TAG, "InterstitialAdManager.decideAdType(), " +
					"adTypeToShow [" + adTypeToShow + "], lastShowAdType [" + lastShowAdType + "], passedAppLaunch [" + passedAppLaunch + "], MonetizaAd-Loaded [" + moneLoaded + "]");
		}
		
		return adTypeToShow;
	}

	/**
	 * Picks the top-priority house app and turns its priority into odds. Priority 2 or below
	 * always shows the house ad. 3–4 shows it when nextInt(2) is 0, one chance in two. 5–6 shows
	 * it when nextInt(3) is 0, one chance in three. 7 and above, or no house app at all, gives
	 * Monetization.
	 */
	private static InterstitialAdType decideAdTypeForLaunch(Activity activity) {
		BaseApplication app = (BaseApplication) activity.getApplication();
		InterstitialAdType adTypeToShow;
		mHouseApp = PromoAppLoader.getTopPriorityPromoAppData(app, true,
				AdConfig.isShowInterstitialHouseAdIfShowedTooMuch(activity),
				CheckInterstitial.Check_True);
		if (mHouseApp != null) {
			// Stays -1 in the log when no random draw was needed.
			int random = -1;
			// the lower the house-ad's priority value, the more likely it is shown; >= 7 never.
			if (mHouseApp.mPriority <= 2) { // 1-2
				adTypeToShow = InterstitialAdType.HouseAd;
			} else if (mHouseApp.mPriority <= 4) { // 3-4
				random = new Random().nextInt(2);
				if (random == 0) {
					adTypeToShow = InterstitialAdType.HouseAd;
				} else {
					adTypeToShow = InterstitialAdType.Monetization;
				}
			} else if (mHouseApp.mPriority <= 6) { // 5-6
				// do a random calculation
				random = new Random().nextInt(3);
				if (random == 0) {
					adTypeToShow = InterstitialAdType.HouseAd;
				} else {
					adTypeToShow = InterstitialAdType.Monetization;
				}
			} else { // >= 7
				adTypeToShow = InterstitialAdType.Monetization;
			}
			
			if(ALog.D) {
				ALog.i(TAG, "InterstitialAdManager.decideAdTypeForLaunch(), the promo-house-app's priority is "+mHouseApp.mPriority+", random is "+random);
			}
			
		} else {
			adTypeToShow = InterstitialAdType.Monetization;
		}
		return adTypeToShow;
	}

	/**
	 * Let the launch AD be loaded. <br/>
	 */
	public synchronized static void touchLaunchAd(Activity activity) {
		// Loading is only requested when monetization is possible, that is, when the allowed type
		// is All or Monetization.
		if (getAllowAdType(activity) != InterstitialAdType.HouseAd
				&& getAllowAdType(activity) != InterstitialAdType.None) {

			//by default, we will not let first time user see any AD
			if (SettingsCommonUtil.isFirstLaunchForApp(activity)) {
				ALog.i(TAG, "InterstitialAdManager.touchLaunchAd(). ----------- First launch of this app, will not show any ad. ");
				return;
			}


			// Read only for the debug log below; it does not change what is loaded.
			boolean isChildrenDirected= AppMetaDataHandler.getAppMetaData(activity).mIsChildrenDirected;
			InterstitialAdsMediator adMediator = getBaseApplication(activity).getInterstitialAdsMediator();
			adMediator.touchLaunchAd(activity);

			if(ALog.D) {
				ALog.i(TAG, "InterstitialAdManager.touchLaunchAd(). ----------- isChildrenDirected ["+isChildrenDirected
						+ "]"
					);
			}
			
		} else {
			ALog.i(TAG, "InterstitialAdManager.touchLaunchAd(). allowedAdType - ["+getAllowAdType(activity)+"]. Do nothing, return.");
		}
		
	}

	/**
	 * Try to show the launch ad, only once per app launch. <br/>
	 * Returns the type of the ad shown, or None if no ad was shown. <br/>
	 */
	public synchronized static InterstitialAdType tryToShowLaunchAd(Activity activity) {
		// Checks run in order: the day-range gap from first open, then the once-per-launch flag,
		// then the children-directed setting, then the choice between allowed types. Any path that
		// ends without a visible ad returns None.
		InterstitialAdType launchAdType;
		boolean allowedToShowAdByDayRange = AppMetaDataHandler
								.getAppMetaData(activity)
								.passTimeGapToShowAdSinceFirstAppOpen(activity);
		if (!allowedToShowAdByDayRange) {
			launchAdType = InterstitialAdType.None;
		} else if (mIsShowLaunchAdCalled) {
			launchAdType = InterstitialAdType.None;
			if (ALog.F) {
				ALog.i(TAG, "InterstitialAdManager.tryToShowLaunchAd(). ----------- mIsShowLaunchAdCalled already called, do nothing and return.");
			}
		} else {
			InterstitialAdType allowAdType = getAllowAdType(activity);
			BaseApplication app = getBaseApplication(activity);
			// The flag was false when this branch was entered, so a children-directed app gets
			// None here and the flag stays unset.
			if(AppMetaDataHandler.getAppMetaData(app).mIsChildrenDirected && !mIsShowLaunchAdCalled) {
				launchAdType = InterstitialAdType.None;
			} else {
				if(AppMetaDataHandler.getAppMetaData(app).mIsChildrenDirected) {
					launchAdType = InterstitialAdType.HouseAd;
				} else {
					if ( allowAdType == InterstitialAdType.All ) {
						// Only All needs a runtime choice; a single allowed type is used as is.
						launchAdType = decideAdTypeForLaunch(activity);
					} else {
						launchAdType = allowAdType;
					}
				}
				
				// Set before showing, so later calls return None until init resets it, whatever
				// the show result.
				mIsShowLaunchAdCalled = true;
				
				//Monetization ad
				boolean isAdShown = false;
				if (launchAdType == InterstitialAdType.Monetization) {
					if(mCountIntervalFromAppLaunch) {
						long timePassedSinceLastShowInterstitialAd = timePassSinceLastShowInterstitialAd(activity);
						// Example: interval 60,000 and 30,000 passed since the last interstitial
						// means no ad at launch.
						if(timePassedSinceLastShowInterstitialAd<mShowAdTimeInterval) {
							isAdShown = false;
						}
						else {
							isAdShown = getBaseApplication(activity).getInterstitialAdsMediator().showAd(activity);
						}
					} else {
						isAdShown = getBaseApplication(activity).getInterstitialAdsMediator().showAd(activity);
					}
				}
				//house ad
				else if(launchAdType == InterstitialAdType.HouseAd) {
					isAdShown = handleHouseAd(activity);
				}
				
				if(ALog.F) {
					ALog.i(TAG, "InterstitialAdManager.tryToShowLaunchAd(). " +
						"----------- launchAdType ["+launchAdType
					+ "], mIsShowLaunchAdCalled ["+mIsShowLaunchAdCalled
					+ "], isChildrenDirected ["+AppMetaDataHandler.getAppMetaData(app).mIsChildrenDirected
					+ "], CountIntervalFromAppLaunch ["+mCountIntervalFromAppLaunch
					+ "], Ad Shown ["+isAdShown+"]");
				}
				// Callers learn only about ads actually shown, not merely chosen.
				if(!isAdShown) {
					launchAdType = InterstitialAdType.None;
				}
			}
		}
		
		return launchAdType;
	}

	/**
	 * Unlike touchLaunchAd this may call init, which also resets the launch flag and launch time.
	 */
	public synchronized static void touchNormalAd(Activity activity) {
		if (getAllowAdType(activity) != InterstitialAdType.HouseAd
				&& getAllowAdType(activity) != InterstitialAdType.None) {
			if (!mInited) {
				BaseApplication app = getBaseApplication(activity);
				init(activity, app);
			}
			ALog.i(TAG, "InterstitialAdManager---touchNormalAd()    -----------------------   BEGIN --------------------- ");
			InterstitialAdsMediator adMediator = getBaseApplication(activity).getInterstitialAdsMediator();
			adMediator.touchNormalAd(activity);
		} else {
			if (ALog.D) {
				ALog.i(TAG, "touchNormalAd(). allowedAdType - ["+getAllowAdType(activity)+"]. Do nothing, return.");
			}
		}
	}

	/**
	 * Show a normal interstitial ad, if allowed. <br/>
	 * @param activity
	 * @param specifiedAdType the ad-type to show, one of monetization, house-ad, or all (decided at runtime)
	 * @param countTimeInterval whether to require the ad-show-time-interval to have passed since the last ad
	 * @param tag a tag used in the logs to tell where the call comes from
	 * @return the type of the ad shown, or None if no ad was shown
	 */
	public synchronized static InterstitialAdType showNormalAd(Activity activity,
			InterstitialAdType specifiedAdType, boolean countTimeInterval, String tag) {
		// A specified type that clashes with the allowed type yields None, for example allowed
		// HouseAd with specified Monetization. Specified All defers to decideAdType only when All
		// is also allowed. A specified HouseAd under All is shown directly with whatever mHouseApp
		// holds.
		InterstitialAdType adTypeToShow;
		
		boolean allowedToShowAdByDayRange = AppMetaDataHandler
												.getAppMetaData(activity)
												.passTimeGapToShowAdSinceFirstAppOpen(activity);
		if ( (!allowedToShowAdByDayRange) ) {
			adTypeToShow = InterstitialAdType.None;
		} else {
			InterstitialAdType allowAdType = getAllowAdType(activity);
			if ( allowAdType == InterstitialAdType.None ) {
				adTypeToShow = InterstitialAdType.None;
				ALog.i(TAG, "------ {{{ showNormalAd }}} -" 
						+", allowed-Ad-Type [NONE]" 
						+", tag ["+tag+"]");
			} else {
				boolean passTimeGapEnough = false;
				long timeGap = -1;
				if (countTimeInterval) {
					timeGap = timePassSinceLastShowInterstitialAd(activity);
					// Example: interval 60,000, 45,000 passed gives None; 60,000 passed or more
					// proceeds.
					if (timeGap < mShowAdTimeInterval) {
						passTimeGapEnough = false;
					} else {
						passTimeGapEnough = true;
					}
				} else {
					passTimeGapEnough = true;
				}
				
				if (!passTimeGapEnough) {
					adTypeToShow = InterstitialAdType.None;
					ALog.i(TAG, "-=-=-=-=-=- {{{ showNormalAd }}} -=-=-=-=-=-"
							+", timePassedEnough - "+false
							+", showAdInterval ["+mShowAdTimeInterval+"]"
							+", timePassed ["+timeGap+"], do nothing");
				} else {
					
					
					if (allowAdType == InterstitialAdType.HouseAd
										&& specifiedAdType == InterstitialAdType.Monetization) {
						adTypeToShow = InterstitialAdType.None;
					} else if (allowAdType == InterstitialAdType.Monetization
										&&  specifiedAdType == InterstitialAdType.HouseAd) {
						adTypeToShow = InterstitialAdType.None;
					} else {
						String lastAdType = AdConfig.getLastShowInterstitialType(activity);
						// Read before decideAdType may replace mHouseApp, so the log shows the
						// previously picked app's priority, or -1 when none.
						int houseAppPriority = (mHouseApp==null) ? -1 : mHouseApp.mPriority;
						
						if ( specifiedAdType == InterstitialAdType.All ) {
							
							adTypeToShow = (allowAdType == InterstitialAdType.All) ? decideAdType(activity)
																				   : allowAdType;
						} else {
							adTypeToShow = specifiedAdType;
						}
						
						ALog.i(TAG, "-=-=-=-=-=- {{{ showNormalAd }}} -=-=-=-=-=-"
							+" =^@^=Show Interstitial Ad =^@^="
							+ " allowAdType - [["+allowAdType+"]]");
						ALog.i(TAG, "last ad type ["+lastAdType+"], house ad priority ["+houseAppPriority+"]"
								+", timeInterval ["+countTimeInterval+"]"
										+", showAdInterval ["+mShowAdTimeInterval+"]"
										+", time passed since last ad ["+timeGap+"]"
				 				+", Specified-AdType ["+specifiedAdType+"]"
								+", AdType to show ["+adTypeToShow+"]"
								+", tag ["+tag+"]");
						
						boolean isAdShown = false;
						if (adTypeToShow == InterstitialAdType.Monetization) {
							// Without internet it returns None at once, before the mediator is
							// asked.
							if (!NetworkUtil.haveInternet(activity)) {
								ALog.i(TAG, "-=-=-=-=-=- {{{ showNormalAd }}} -=-=-=-=-=-"
										+", NO internet"
										+", do nothing"
										+", tag ["+tag+"]"
										+", adTypeToShow ["+adTypeToShow+"]"
										);
								adTypeToShow = InterstitialAdType.None;
								return adTypeToShow; 
							}
							isAdShown = getBaseApplication(activity).getInterstitialAdsMediator().showAd(activity);
						} else if (adTypeToShow == InterstitialAdType.HouseAd) {
							isAdShown = handleHouseAd(activity);
						}
						
						if(ALog.F) {
							ALog.i(TAG, "-=-=-=-=-=- showNormalAd -=-=-=-=-=- Ad Shown ["+isAdShown+"]");
						}
						if (!isAdShown) {
							adTypeToShow = InterstitialAdType.None;
						}
					}
				}
			}
		}
		return adTypeToShow;
	}
	
	/**
	 * If appToPromo is null, select a house app for the given promoWay.
	 * */
	public static void requestHouseAdImmediately(Activity act, PromoApp appToPromo,
			boolean recordShowAdTime, String promoWay) {
		if (ALog.D) {
			ALog.i(TAG, "requestHouseAdImmediately()");
		}
		
		PromoApp houseAppToPromo;
		if (appToPromo == null) {
			houseAppToPromo = PromoAppLoader.getPlanPromoAppData(
					(BaseApplication) act.getApplication(), promoWay, true,
					false, CheckInterstitial.Check_True);
			if (houseAppToPromo == null) {
				return;
			}
		} else {
			houseAppToPromo = appToPromo;
		}
		popupHouseAdDialog(act, houseAppToPromo, recordShowAdTime);
	}
	
	/**
	 * Show the current house app as an interstitial ad.
	 * */
	private static boolean handleHouseAd(Activity activity) {
		return popupHouseAdDialog(activity, mHouseApp, true);
	}
	
	/**
	 * @param recordShowTime whether to record this show as the last interstitial show time.
	 * @return false if there's no house app to promote, otherwise true.
	 */
	private static boolean popupHouseAdDialog(Activity activity,
			PromoApp appToPromo, boolean recordShowTime) {
		// The dialog and the file operations below use the root activity, not the one passed in.
		activity = MiscUtil.getParentRootActivity(activity);
		
		try {
			// The fallback lookup also replaces mHouseApp, so later calls reuse this app.
			if (appToPromo == null) {
				ALog.w(TAG, "Passed-in appToPromo is null!");
				appToPromo = PromoAppLoader.getPlanPromoAppData(
										getBaseApplication(activity),
										"popup_1st",
										true,
										AdConfig.isShowInterstitialHouseAdIfShowedTooMuch(activity),
										CheckInterstitial.Check_True);
				mHouseApp = appToPromo;
				if (appToPromo == null) {
					ALog.w(TAG,
							"Passed-in appToPromo is null! Also there's no house ad to promo!");
					return false;
				}
			}
			
			if(ALog.F) {
				ALog.i(TAG, "show interstitial house ad for "+appToPromo.mName);
			}
			
			String iconFileName = appToPromo.mIconLocalName;
			final PromoAppDialog pad = new PromoAppDialog(activity, appToPromo,
					false, null);
			// Only the show call is posted to the UI thread; the recording below runs immediately,
			// before the dialog is on screen.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					pad.show();
				}
			});

			AdConfig.recordShowInterstitialCount(activity);
			// Storing HouseAd as the last type makes the next decideAdType start from
			// monetization.
			AdConfig.setLastShowInterstitialType(activity, InterstitialAdType.HouseAd.toString());

			if (recordShowTime) {
				AdConfig.recordLastShowInterstitialTime(activity, TAG+".popupHouseAdDialog()");
			}
			
			// record how many times the house app has been displayed so far
			AdConfig.recordShowHouseAdCount(activity, appToPromo.mPackage);
			// if the icon file does not exist, download it.
			if (!FileUtil.isFileExistAndValid(activity, iconFileName)) {
				if (ALog.D) {
					ALog.d(TAG, "iconFileName - " + iconFileName
							+ " has not been downloaded. Start downloading now.");
				}
				// Removes any partial file before the async download writes a fresh one into
				// private storage.
				activity.deleteFile(iconFileName);
				NetworkUtil.asyncDownloadFile(appToPromo.mIconUrl,
						activity.openFileOutput(iconFileName,
								Context.MODE_PRIVATE));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ALog.w(TAG, e.getMessage());
		}
		
		// Also reached after a caught exception, so true here means a house app was found, not
		// that the dialog appeared.
		return true;
	}

	/**
	 * Example: last show stored at 1,000,000 and now 1,090,000 gives 90,000, which is then
	 * compared with mShowAdTimeInterval.
	 */
	static long timePassSinceLastShowInterstitialAd(Context context) {
			long lastAdShowTime = AdConfig.getLastShowInterstitialTime(context);
			long currentTimeStamp = System.currentTimeMillis();
			return (currentTimeStamp - lastAdShowTime);
	}
	
	/**
	 * Throws ClassCastException if the app's Application is not a BaseApplication.
	 */
	private static BaseApplication getBaseApplication(Activity activity) {
		return (BaseApplication) activity.getApplication();
	}
}
