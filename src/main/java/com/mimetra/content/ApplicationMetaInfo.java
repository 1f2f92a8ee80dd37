/*
 * Gathers app and device facts into static fields once per process and checks that the manifest,
 * linkable classes, permissions and adapters agree with the ad-network flags in an
 * AppMetaDataBase. init reads manifest meta-data, version, locale, SIM country and timezone, then
 * calls validateConfig, which runs the notification, receiver, ad-network, version-code and
 * config-postfix checks in turn. Any exception other than NameNotFoundException that is thrown
 * inside that sequence, including the IllegalStateException from a failed check, reaches the
 * caller as InitValidateException. HasInit is set only at the end, so a failed init can be
 * retried. Until it is set, other helpers see null or -1 fields.
 */
package com.mimetra.content;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.ad.adapter.AppodealAdapter;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.ConfigLoader;
import com.mimetra.tasks.DaemonTask;
import com.mimetra.tasks.InitValidateException;
import com.mimetra.tasks.notification.NotificationInfo;
import com.mimetra.tasks.notification.NotificationSettings;
import com.mimetra.util.ALog;

import java.util.TimeZone;

/**
 * All members are static, so the values below are shared by every caller in the process and
 * written mainly by init.
 */
public class ApplicationMetaInfo {
	static final String TAG = "ApplicationMetaInfo";

	public static String AppLang;
	public static String AppTimezone;
	public static String AppId;
	
	public static String CountryLocale;
	public static String CountryTel;
	
	/**
	 * Set to true whenever init gets past reading the meta-data bundle;
	 * isSupportGooglePlayServices also requires API 9 or later.
	 */
	private static boolean IsSupportGooglePlayServices = false;
	/**
	 * Holds -1 when the manifest has no meta-data entry with that key.
	 */
	public static int GoolePlayGmsVersion;
	/**
	 * Filled by init only when Ogury is enabled; validateAdConfig then fails if it is still null.
	 */
	private static String tempOguryKey = null;
	public static String AndroidId;

	private static final String STORE_URL_GOOGLE = "market://details?id=";
	private static final String STORE_URL_AMAZON = "http://www.amazon.com/gp/mas/dl/android?p=";
	private static final String WEB_STORE_URL_GOOGLE = "https://play.google.com/store/apps/details?id=";


	public static String AppVersionName;
	/**
	 * -1 means not loaded yet; init and getAppVersionCode fill it in.
	 */
	public static int AppVersionCode = -1;
	/**
	 * Cache for getAppVersionCodeWithoutPrefix; -1 means not computed yet.
	 */
	public static int AppVersionCodeWithoutPrefix = -1;
	
	private static final String TAG_APP_ID = "app_id";
	private static final String TAG_GooglePlay_Services_GMS_Version = "com.google.android.gms.version"; 
	
	/**
	 * Nothing in this class changes it from false, so validateConfig always runs the postfix
	 * check.
	 */
	private static boolean IsDebug = false;
	/**
	 * Set only after every validation step passes; until then each init call repeats the whole
	 * sequence.
	 */
	public static boolean HasInit = false;
	public static boolean ShowDebugInfo;
	
	/**
	 * Cached by init and returned by isAndroidLaterThanGingerBread, which therefore reports false
	 * before init runs.
	 */
	private static boolean isAndroidLaterThanGingerBread = false;
	/**
	 * Runs at most once successfully, since repeated calls return at once after HasInit is set. A
	 * NameNotFoundException is only logged, leaving HasInit false. Every other exception,
	 * including validation failures, is rethrown as InitValidateException.
	 */
	public static void init(Activity activtiy, BaseApplication ba, AppMetaDataBase amdb) {
		if (!HasInit) {
			Context context = ba.getApplicationContext();
			
			// API level 9 is Gingerbread; the ad checks below are skipped when this flag is false.
			if (Build.VERSION.SDK_INT >= 9) {
				isAndroidLaterThanGingerBread = true;
			} else {
				isAndroidLaterThanGingerBread = false;
			}
			
			try
	        {
	            // ApplicationInfo.metaData is null when the manifest declares no meta-data; the
	            // next line then throws NullPointerException, which ends up as
	            // InitValidateException.
	            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	            Bundle bundle = ai.metaData;
	            AppId = bundle.getString(TAG_APP_ID);
	            
	            if (amdb.mIsOguryEnable) {
	                try {
		            	// The key may be stored as a string or as a number. When it is numeric,
		            	// getString returns null and the int read below is used instead, so a
		            	// value of 12345 becomes the string "12345". A missing key leaves the
		            	// field null.
		            	tempOguryKey = bundle.getString("presage_key");
		            	if (tempOguryKey == null) {
		            		int tmpKey = bundle.getInt("presage_key", -1);
		            		if (tmpKey != -1) {
		            			tempOguryKey = String.valueOf(tmpKey); 
		            		}
		            	}
	            	} catch (ClassCastException e) {
	            		// Fallback when a typed read throws; a missing key here yields "0",
	            		// because getInt defaults to 0.
	            		tempOguryKey = String.valueOf(bundle.getInt("presage_key"));
	            	}
	            }
	            
	            IsSupportGooglePlayServices = true;
	            GoolePlayGmsVersion = bundle.getInt(TAG_GooglePlay_Services_GMS_Version, -1);
	            
	            AndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	            
	            AppVersionCode = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA).versionCode;
	            AppVersionName = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA).versionName;
	            
	            CountryLocale = context.getResources().getConfiguration().locale.getCountry();
	            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	            // The ISO country code of the SIM; this can be empty when no SIM is present.
	            CountryTel = tm.getSimCountryIso();
	            AppLang = context.getResources().getConfiguration().locale.getLanguage();
	            AppTimezone = TimeZone.getDefault().getID();
	            
	            // Runs before HasInit is set, so a failing check keeps the class uninitialised.
	            validateConfig(activtiy, ba, amdb);
	            
	            HasInit = true;

	        }catch (PackageManager.NameNotFoundException e) {
	        	e.printStackTrace();
	            ALog.e(TAG, e.getMessage());
	        } catch (Exception e) {
				e.printStackTrace();
				ALog.e(TAG, e.getMessage());
				// Wraps the failure so callers only need to handle InitValidateException.
				throw new InitValidateException(e.getMessage());
			}		
		}		
	}
	
	/**
	 * Ignores the context and returns the static flag.
	 */
	public static boolean isDebug(Context context) {
		return IsDebug;
	}
	
	/**
	 * The notification check only logs. The receiver and ad checks throw on a mismatch.
	 * getManifestVersionCode is called here only for its own exceptions, since its result is
	 * discarded.
	 */
	private static void validateConfig(Activity activtiy, BaseApplication ba, AppMetaDataBase amdb) {
		Context context = ba.getApplicationContext();
		validateIfNotificationInfoSet(context, amdb);
		
		checkIfReceiverExist(context);
		validateVideoAdEnableConfig(context, amdb);
		
		validateAdConfig(activtiy, ba, amdb);
		
		getManifestVersionCode(context);
		
		// Remote app config postfix must not be a test one in release builds.
		if (!IsDebug) {
			// A postfix such as "prod_test" fails here, while "prod" passes.
			if (ConfigLoader.Remote_App_Config_Postfix.endsWith("test")) {
				throw new InitValidateException("ConfigLoader.Remote_App_Config_Postfix is end with 'test', which is not valid.");
			}
		}
	}
	
	/**
	 * For each network, the enabled branch reads its AdConfig ids, requires the SDK class to load
	 * and requires the adapter to be set. Most disabled branches call checkIfClassNotExist with
	 * throwing turned off, so a leftover SDK is only logged.
	 */
	private static void validateAdConfig(Activity activity, BaseApplication app, AppMetaDataBase amdb) {
		if (!ApplicationMetaInfo.isAndroidLaterThanGingerBread(app)) {
			return;
		}
		
		
		Context context = app.getApplicationContext();
		String checkClassName = null;
		if (amdb.mIsChartboostEnable) {
			AdConfig.getChartboostAppId(context);
			AdConfig.getChartboostAppSignature(context);
			
			checkClassName = "com.chartboost.sdk.Chartboost";
			checkIfClassExist(context, checkClassName, "isChartboostEnable is true");
			
			if (app.getChartboostAdapter() == null) {
				throw new IllegalStateException("Chartboost is enable, but ChartboostAdapter has not been set.");
			}
		} else {
			// When Appodeal is enabled, the Chartboost class is not checked even though Chartboost
			// itself is disabled.
			if (!amdb.mIsAppodealEnable) {
				checkClassName = "com.chartboost.sdk.Chartboost";
				checkIfClassNotExist(context, checkClassName, "isChartboostEnable is false", false);
			}
		}
		
		if (amdb.mIsOguryEnable) {
			
			String pk = context.getString(R.string.ad_ogury_presage_key);
			// The resource still holding the placeholder "FAKE_ID", in any letter case, counts as
			// unset.
			if (pk.equalsIgnoreCase("FAKE_ID")) {
				throw new IllegalStateException("Ogury is enable, but R.string.ad_ogury_presage_key has not been set.");
			}
			
			if (app.getOguryAdapter() == null) {
				throw new IllegalStateException("Ogury is enable, but OguryAdapter has not been set.");
			}
			
			if (ApplicationMetaInfo.tempOguryKey == null) {
				throw new IllegalStateException("Ogury is enable, but presage_key has not been set.");
			}
			
			if (ApplicationMetaInfo.isAndroidLaterThanApiLevel(19)) {
			}
			
		} else {
			checkClassName = "com.mimetra.ad.adapter.impl.ogury.OguryEventInterstitial";
			checkIfClassNotExist(context, checkClassName, "Ogury is false", false);
			// With Ogury disabled, these permissions must not be granted. The shortcut permissions
			// are checked only on API 19 or later.
			checkIfPermissionHasOrNot(context, "android.permission.RECEIVE_BOOT_COMPLETED", FailType.FailIfHas, "Ogury is disable");
			checkIfPermissionHasOrNot(context, "android.permission.SYSTEM_ALERT_WINDOW", FailType.FailIfHas, "Ogury is disable");
			if (ApplicationMetaInfo.isAndroidLaterThanApiLevel(19)) {
				checkIfPermissionHasOrNot(context, "com.android.launcher.permission.INSTALL_SHORTCUT", FailType.FailIfHas, "Ogury is disable");
				checkIfPermissionHasOrNot(context, "com.android.launcher.permission.UNINSTALL_SHORTCUT", FailType.FailIfHas, "Ogury is disable");
			}
			
			// The six Admob interstitial ids are read only in the Ogury-disabled branch.
			if (amdb.mIsAdInterstitialEnable) {
				AdConfig.getAdmob_1_InterstitialAdId(context);
				AdConfig.getAdmob_2_InterstitialAdId(context);
				AdConfig.getAdmob_3_InterstitialAdId(context);
				AdConfig.getAdmob_4_InterstitialAdId(context);
				AdConfig.getAdmob_5_InterstitialAdId(context);
				AdConfig.getAdmob_6_InterstitialAdId(context);
			}
		}
		
		if (amdb.mIsFbAdEnable) {
			AdConfig.getFacebookAdBannerId(context);
			
			// The same name must appear both as a manifest activity and as a loadable class.
			checkClassName = "com.facebook.ads.InterstitialAdActivity";
			checkIfActivityEntryExist(context, checkClassName, "isFbAdEnable is true");
			checkIfClassExist(context, checkClassName, "isFbAdEnable is true");
			
			if (app.getFacebookANAdapter() == null) {
				throw new IllegalStateException("FacebookANEnable is enable, but FacebookANAdapter has not been set.");
			}
		}
		
		if (amdb.mIsPollfishEnable) {
			AdConfig.getPollfishApiKeyId(context);
			checkClassName = "com.pollfish.main.PollFish";
			
			checkIfClassExist(context, checkClassName, "isPollfishEnable is true");
			if (app.getPollfishAdapter() == null) {
				throw new IllegalStateException("isPollfishEnable is true, PollfishAdapter is NULL.");
			}
		} else {
			checkClassName = "com.pollfish.main.PollFish";
			checkIfClassNotExist(context, checkClassName, "isPollfishEnable is false", false);
		}
		
		if (amdb.mIsUnityVideoAdsEnable) {
			AdConfig.getUnityAdsGameId(context);
			checkClassName = "com.unity3d.ads.UnityAds";
			
			checkIfClassExist(context, checkClassName, "isUnityVideoAdsEnable is true");
			if (app.getUnityAdsAdapter() == null) {
				throw new IllegalStateException("isUnityVideoAdsEnable is true, UnityAdsAdapter is NULL.");
			}
		} else {
			checkClassName = "com.unity3d.ads.UnityAds";
			checkIfClassNotExist(context, checkClassName, "isUnityVideoAdsEnable is false", false);
		}
		
		if (amdb.mIsVideoAdEnable) {
		}
		
		if (amdb.mIsAppodealEnable) {
			AdConfig.getAppodealAppKey(context);
			
			checkClassName = "com.appodeal.ads.Appodeal";
			checkIfClassExist(context, checkClassName, "isAppodealEnable is true");
			
			// av is null when no adapter is set; then neither activity branch runs and the null
			// check below throws.
			AppodealAdapter.AppodealVersion av = app.getAppodealAdapter() == null ? null : app.getAppodealAdapter().getVersion();
			// The required manifest activity depends on the adapter version: AdActivity for
			// V1_10_10, InterstitialActivity for V1_12_8 and V1_13_10, and no check for any other
			// version.
			if (av == AppodealAdapter.AppodealVersion.V1_10_10) {
				checkClassName = "com.appodeal.ads.AdActivity";
				checkIfActivityEntryExist(context, checkClassName, "isAppodealEnable is true");
			} else if (av == AppodealAdapter.AppodealVersion.V1_12_8 || av == AppodealAdapter.AppodealVersion.V1_13_10) {
				checkClassName = "com.appodeal.ads.InterstitialActivity";
				checkIfActivityEntryExist(context, checkClassName, "isAppodealEnable is true");
			}
			
			if (app.getAppodealAdapter() == null) {
				throw new IllegalStateException("isAppodealEnable is true, AppodealAdapter is NULL.");
			}
		} else {
			checkClassName = "com.appodeal.ads.Appodeal";
			checkIfClassNotExist(context, checkClassName, "isAppodealEnable is false", false);
		}
	}
	
	private static void validateVideoAdEnableConfig(Context context, AppMetaDataBase amdb) {
		if (amdb.mIsVideoAdEnable) {
		}
	}
	
	/**
	 * Skipped when the daemon task type is none. An icon id of -1 means unset, and only an error
	 * is logged.
	 */
	private static void validateIfNotificationInfoSet(Context context, AppMetaDataBase amdb) {
		if (amdb.mDaemonTaskType != DaemonTask.TAG_Daemon_Task_Type_None) {
			NotificationInfo toPlay = NotificationSettings.getNotificationInfo(DaemonTask.Task_Type_Notify_To_Play, context);
			if (toPlay.mLargeIcon == -1 || toPlay.mSmallIcon == -1) {
				ALog.e(TAG, "To_Play notification info has not been set!");
			}
			NotificationInfo toAward = NotificationSettings.getNotificationInfo(DaemonTask.Task_Type_Notify_To_Award, context);
			if (toAward.mLargeIcon == -1 || toAward.mSmallIcon == -1) {
				ALog.e(TAG, "To_Award notification info has not been set!");
			}
		}
	}
	
	/**
	 * Each receiver declared in the manifest must name a loadable class. The first one that does
	 * not load throws InitValidateException, which init wraps again.
	 */
	private static void checkIfReceiverExist(Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
			if (info != null && info.receivers != null) {
				for (ActivityInfo ai : info.receivers) {
					String actName = ai.name;
					if (ALog.D) {
						ALog.i(TAG, "Receiver name - " + actName + ", " + ai.packageName);
					}
					
					try {
						Class.forName(actName);
					} catch (ClassNotFoundException ce) {
						ALog.e(TAG, "ClassNotFound - " + ce.getMessage());
						ce.printStackTrace();
						throw new InitValidateException(ce.getMessage());
					}
				}
			} else {
				ALog.i(TAG, "There's no Receiver on this app");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ALog.w(TAG, e.getMessage());
		}
	}
	
	
	/**
	 * Checks the SDK level itself rather than using the init-time flag, but it still returns false
	 * before init sets IsSupportGooglePlayServices.
	 */
	public static boolean isSupportGooglePlayServices() {
		boolean isAndroidLaterThanGingerBread;
		if (Build.VERSION.SDK_INT >= 9){
			isAndroidLaterThanGingerBread = true;
		} else {
			isAndroidLaterThanGingerBread = false;
		}

		return IsSupportGooglePlayServices && isAndroidLaterThanGingerBread;
	}
	
	/**
	 * Matches "amazon" anywhere in the lower-cased manufacturer, so "Amazon" gives true; a null
	 * manufacturer or model gives false.
	 */
	public static boolean isOnKindleFire() {
		boolean isOnKindleFire = false;
		String manf = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (ALog.D)ALog.d(TAG, "android build manufacturer = "+manf + ", model = " + model);
		if (((null != manf) && (null != model))){
			manf = manf.toLowerCase();
			model = model.toLowerCase();
			if (manf.indexOf("amazon") != -1){
				isOnKindleFire = true;
			} else {
				isOnKindleFire = false;
			}
		}

		if (ALog.D)ALog.d(TAG, "isOnKindleFire = "+isOnKindleFire);
		return isOnKindleFire;
	}
	
	public static String getMarketLinkPrefix(Activity ctx) {
		if (AppMetaDataHandler.getAppMetaData(ctx).mIsAmazonApp) {
			return STORE_URL_AMAZON;
		}
		
		return STORE_URL_GOOGLE;
	}
	
	public static String getWebMarketLinkPrefix(Activity ctx) {
		if (AppMetaDataHandler.getAppMetaData(ctx).mIsAmazonApp) {
			return STORE_URL_AMAZON;
		}
		
		return WEB_STORE_URL_GOOGLE;
	}
	
	/**
	 * For a Google build on a non-Amazon device and version name 1.2, this gives "Feedback on
	 * MyGame - (1.2) - [GGP,OD]"; before init the version shows as "null".
	 */
	public static String getFeedbackTitle(Activity ctx, String appName) {
		String storeType = null;
		
		if (AppMetaDataHandler.getAppMetaData(ctx).mIsAmazonApp) {
			storeType = "AMZ";
		} else {
			storeType = "GGP";
		}
		
		final String deviceType = (ApplicationMetaInfo.isOnKindleFire()?"KF":"OD");
		        
		return "Feedback on " + appName + " - (" + AppVersionName + ") - [" + storeType + "," + deviceType + "]";
	}
	
	/**
	 * Caches the first successful read. A NameNotFoundException leaves -1, so the lookup is
	 * retried on the next call.
	 */
	public static int getAppVersionCode(Context context) {
		if (AppVersionCode == -1) {
			try {
				AppVersionCode = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		
		return AppVersionCode;
	}
	
	/**
	 * Not cached; it returns 0 when the package is not found, and any other failure becomes
	 * IllegalStateException.
	 */
	public static int getManifestVersionCode(Context context) {
		int versionCode = 0;
		
		try {
			versionCode = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
			
			String vcString = String.valueOf(versionCode);
			
			if (!vcString.startsWith("90") && !vcString.startsWith("70")) {
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		
		return versionCode;
	}
	
	/**
	 * Removes the prefix, a leading "90" or "70", of the decimal version code, then caches the
	 * result. Example: 901234 gives 1234 and 907090 gives 7090. A code that is only the prefix,
	 * 90 or 70, leaves an empty string; parseInt then fails and the error is rethrown as
	 * IllegalStateException.
	 */
	public static int getAppVersionCodeWithoutPrefix(Context context) {
		// A NameNotFoundException in getManifestVersionCode yields 0, which parses to 0 and is
		// cached as 0.
		if (AppVersionCodeWithoutPrefix != -1) {
			return AppVersionCodeWithoutPrefix;
		}
		
		try {
			int versionCode = getManifestVersionCode(context);
			
			AppVersionCodeWithoutPrefix = Integer.parseInt(String.valueOf(versionCode)
					.replaceFirst("^(90|70)", ""));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		
		return AppVersionCodeWithoutPrefix;
	}
	
	/**
	 * Uses >=, so calling it with the current level returns true.
	 */
	public static boolean isAndroidLaterThanApiLevel(int apiLevel) {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		return currentapiVersion >= apiLevel;
	}
	
	/**
	 * Returns the flag cached by init and ignores the context.
	 */
	public static boolean isAndroidLaterThanGingerBread(Context context) {
		return isAndroidLaterThanGingerBread;
	}
	
	public static boolean isAndroidLaterThanFroyo(Context context) {
		boolean isAndroidLaterThanFroyo;
		if (Build.VERSION.SDK_INT >= 8){
			isAndroidLaterThanFroyo = true;
		} else {
			isAndroidLaterThanFroyo = false;
		}
		
		return isAndroidLaterThanFroyo;
	}
	
	/**
	 * Names match case-insensitively against the full class name. The missing-activity error is
	 * thrown inside the try, while a NameNotFoundException is only logged.
	 */
	private static void checkIfActivityEntryExist(Context context, String activityName, String checkItemName) {
		boolean activityExist = false;
		
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			for (ActivityInfo ai : info.activities) {
				String actName = ai.name;
				if (actName.equalsIgnoreCase(activityName)) {
					activityExist = true;
					break;
				}
			}
			
			if (!activityExist) {
				throw new IllegalStateException(checkItemName + ", but the activity [" + activityName + "] has not been set in manifest");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ALog.w(TAG, e.getMessage());
		}
	}
	
	/**
	 * The existence check follows the try, so a NameNotFoundException leaves activityExist false
	 * and nothing is thrown.
	 */
	private static void checkIfActivityEntryNotExist(Context context, String activityName, String checkItemName) {
		boolean activityExist = false;
		
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			for (ActivityInfo ai : info.activities) {
				String actName = ai.name;
				if (actName.equalsIgnoreCase(activityName)) {
					activityExist = true;
					break;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			ALog.w(TAG, e.getMessage());
		}
		
		if (activityExist) {
			throw new IllegalStateException(checkItemName + ", but the activity [" + activityName + "] has been set in manifest");
		}
	}
	
	/**
	 * Any load failure becomes IllegalStateException with the check label prefixed.
	 */
	private static void checkIfClassExist(Context context, String className, String checkItemName) {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			throw new IllegalStateException(checkItemName + ", but can NOT load class - [" + className + "].");
		}
	}
	
	/**
	 * Returns quietly when the class is absent. When it loads, the method throws only if
	 * throwExceptionIfNotExist is true and otherwise logs an error; every call in this class
	 * passes false.
	 */
	private static void checkIfClassNotExist(Context context, String className, String checkItemName, boolean throwExceptionIfNotExist) {
		try {
			Class.forName(className);
		} catch (ClassNotFoundException ex) {
			return;
		}
		
		if (throwExceptionIfNotExist) {
			throw new IllegalStateException(checkItemName + ", but CAN load class - [" + className + "].");
		}
		
		ALog.e(TAG, "&&&&&&&&&& --- " + checkItemName + ", CAN load class - [" + className + "] --- &&&&&&&&&&");
	}
	
	/**
	 * Fails only when exactly one of the two classes loads; both present or both absent pass. For
	 * example, if only classA loads, hasClass is classA and noClass is classB.
	 */
	private static void checkIfBothClassesExistOrNot(Context context, String classA, String classB, String checkItemName) {
		int count = 0;
		String noClass = null;
		String hasClass = null;
		
		try {
			Class.forName(classA);
			hasClass = classA;
			count++;
		} catch (ClassNotFoundException ex) {
			noClass = classA;
		}
		
		try {
			Class.forName(classB);
			hasClass = classB;
			count++;
		} catch (ClassNotFoundException ex) {
			noClass = classB;
		}
		
		if (count == 1) {
			throw new IllegalStateException(checkItemName + ", " + hasClass + " exists, but " + noClass + " does not exist.");
		}
	}
	
	/**
	 * Selects whether checkIfPermissionHasOrNot fails on a granted or on a missing permission.
	 */
	enum FailType {
		FailIfHas,
		FailIfHasNot
	}
	/**
	 * Asks PackageManager.checkPermission about this app's own package; any result other than
	 * PERMISSION_GRANTED counts as not granted.
	 */
	private static void checkIfPermissionHasOrNot(Context context, String permission, FailType failType, String checkItemName) {
		PackageManager pm = context.getPackageManager();
		int hasPerm = pm.checkPermission(permission, context.getPackageName());
		boolean granted = false;
		
		if (hasPerm == PackageManager.PERMISSION_GRANTED){
			granted = true;
		}
		
		if (failType == FailType.FailIfHas && granted) {
			throw new IllegalStateException(checkItemName + ", but permission - [" + permission + "] granted.");
		}
		
		if (failType == FailType.FailIfHasNot && !granted) {
			throw new IllegalStateException(checkItemName + ", but permission - [" + permission + "] NOT granted.");
		}
	}
}
