/*
 * Holds ad pacing state and ad configuration behind static methods. Request, load and show
 * timestamps for interstitials, plus per-instance request times for one network's banners and
 * interstitials, are stored as longs in a SharedPreferences file named "AdConfig". A second file,
 * "HouseAdPref", counts house-ad shows per package name. initForAppLaunch resets the request and
 * load times, the in-memory show counter and the last-show type, and it sets the last-show time
 * from the first-launch flag and its argument. toShowHouseInterstitial uses the last shown type,
 * the top promo app's priority and the show counter to decide whether the next interstitial is a
 * house ad. The ID getters read string resources and throw IllegalStateException when a resource
 * still equals its sentinel text.
 */
package com.mimetra.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mimetra.R;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.util.ALog;
import com.mimetra.util.PreferencesUtil;
import com.mimetra.util.SettingsCommonUtil;

/**
 * The singleton returned by getInstance holds no fields; state lives either in preferences or in
 * static fields shared across the process.
 */
public class AdConfig {
    static final String TAG = "AdConfig";
    /**
     * Keys in the "AdConfig" preference file; the two per-instance request keys are extended with
     * "_" plus the instanceTag.
     */
    public static final String Tag_Last_Request_Interstitial_Time="last_request_intst_time";
    public static final String Tag_Last_Show_Interstitial_Time="last_show_intst_time";
    public static final String Tag_Last_Show_Interstitial_Type="last_show_intst_type";
    public static final String Tag_Last_Request_FB_Interstitial_Time="last_req_fb_intst_time";
    public static final String Tag_Last_Loaded_Interstitial_Time="last_loaded_intst_time";
    static final String Pref_Tag = "AdConfig";
    private static final String Tag_Last_Request_FB_Banner_Time="last_req_fb_banner_time";
    /**
     * Intervals in milliseconds: 3*60*1000 is 180000 ms, three minutes.
     */
    private static final long DefaultIntervalLoadHouseAd = 3*60*1000;
    /**
     * 30000 ms, the minimum gap between two requests for the same instanceTag in both
     * isPassed…Interval checks.
     */
    private static final long DefaultIntervalLoadFacebookAd = 30*1000;
    private static final long DefaultIntervalLoad3rdPartyAd = 3*60*1000;
    private static final String House_Ad_Pref_Name = "HouseAdPref";
    
    /**
     * 60*60*1000 is 3600000 ms, one hour.
     */
    public static final long Threshold_To_Load_Ad_Again=60*60*1000;
    public static final long Startup_Load_Ad_Time_Delay_IntervalLoad3rdPartyAd = 10*1000;
    public static final int Startup_Load_Ad_Delay_Millis = 1000;
    /**
     * A package's house-ad count must be strictly above 50 to count as exceeded.
     */
    public static final int Threshold_Show_Interstitital_HouseAd_Count = 50;
    /**
     * Three-state flag values: 0 means not set, 1 means yes, 2 means no.
     */
    public static final int Tag_AutoShow_Interstitial_Ad_Yes = 1;
    public static final int Tag_AutoShow_Interstitial_Ad_No = 2;
    public static final int Tag_AutoShow_Interstitial_Ad_NotSet = 0;
    /**
     * Promo apps at priority 3 or below are chosen on every eligible call in
     * toShowHouseInterstitial, without regard to the show counter.
     */
    public static final int ImportantHouseAdPriority = 3;
    public enum AllowInterstitialAdType {OnlyHouse,OnlyMonetization,Both,None}
    private static AdConfig instance;
    private static long IntervalLoadHouseAd = -1;
    private static long IntervalLoad3rdPartyAd = -1;
    /**
     * Lives only in memory, so it returns to 0 when the process restarts; initForAppLaunch also
     * resets it.
     */
    private static int showInterstitialCount = 0;
    private static String InterstitialAdId = null;
    private AdConfig(Activity context){
    }
    
    /**
     * Neither argument affects the result; the first call creates the instance, and every later
     * call returns that same object.
     */
    public static AdConfig getInstance(Activity context, boolean initAdConfigIfInstanceOld){
        if(instance == null){
            instance = new AdConfig(context);
        }
        return instance;
    }
    
    /**
     * Setting the last-show time to now makes the elapsed time since the last show start from this
     * launch, while 0 makes that elapsed time equal the current epoch milliseconds.
     */
    public static void initForAppLaunch(Activity activity, boolean countIntervalFromAppLaunch){
        setLong(activity, Tag_Last_Request_Interstitial_Time, 0l);
        setLong(activity, Tag_Last_Loaded_Interstitial_Time, 0l);
        clearShowInterstitialCount(activity);
        if(SettingsCommonUtil.isFirstLaunchForApp(activity)){
            ALog.i(TAG, "initForAppLaunch(), isFirstLaunchForApp true");
            // The app just installed
            setLong(activity, Tag_Last_Show_Interstitial_Time, System.currentTimeMillis());
        }else{
            ALog.i(TAG, "initForAppLaunch(), countIntervalFromAppLaunch - " + countIntervalFromAppLaunch);
            if(countIntervalFromAppLaunch){
                setLong(activity, Tag_Last_Show_Interstitial_Time, System.currentTimeMillis());
            }else{
                setLong(activity, Tag_Last_Show_Interstitial_Time, 0l);
            }
        }
        // On SharedPreferences, putString with null removes the key, so
        // getLastShowInterstitialType then returns its null default.
        setLastShowInterstitialType(activity, null);
    }
    
    public static void recordLastRequestFacebookInterstitialTime(Context context, String instanceTag){
        // For example, instanceTag "main" stores under "last_req_fb_intst_time_main", so each tag
        // is throttled separately.
        setLong(context, Tag_Last_Request_FB_Interstitial_Time + "_" + instanceTag, System.currentTimeMillis());
    }
    public static long getLastRequestFacebookInterstitialTime(Context context, String instanceTag){
        return getLong(context, Tag_Last_Request_FB_Interstitial_Time + "_" + instanceTag, -1l);
    }
    
    public static boolean isPassedRequestFacebookInterstitialAdInterval(Context context, String instanceTag){
        // With no record, the default of -1 makes passedTime one more than the current time, so
        // the check passes; a request made 10000 ms ago gives 10000 < 30000, so it fails.
        long passedTime = System.currentTimeMillis()-getLastRequestFacebookInterstitialTime(context, instanceTag);
        boolean passed = passedTime>=DefaultIntervalLoadFacebookAd;
        ALog.i(TAG, "time passed since last request Facebook interstitial ad [" + passedTime + "], default-interval [" + DefaultIntervalLoadFacebookAd + "], passed [" + passed + "]");
        return passed;
    }
    
    public static void recordLastRequestFacebookBannerTime(Context context, String instanceTag){
        setLong(context, Tag_Last_Request_FB_Banner_Time + "_" + instanceTag, System.currentTimeMillis());
    }
    public static long getLastRequestFacebookBannerTime(Context context, String instanceTag){
        return getLong(context, Tag_Last_Request_FB_Banner_Time + "_" + instanceTag, -1l);
    }
    
    public static boolean isPassedRequestFacebookBannerAdInterval(Context context, String instanceTag){
        // Same rule as the interstitial check, but it reads the banner key for this instanceTag.
        long passedTime = System.currentTimeMillis()-getLastRequestFacebookBannerTime(context, instanceTag);
        boolean passed = passedTime>=DefaultIntervalLoadFacebookAd;
        ALog.i(TAG, "time passed since last request Facebook banner ad [" + passedTime + "], default-interval [" + DefaultIntervalLoadFacebookAd + "], passed [" + passed + "]");
        return passed;
    }
    
    public static void recordLastRequestInterstitialTime(Context context){
        setLong(context, Tag_Last_Request_Interstitial_Time, System.currentTimeMillis());
    }
    public static void recordLastLoadedInterstitialTime(Context context){
        setLong(context, Tag_Last_Loaded_Interstitial_Time, System.currentTimeMillis());
    }
    
    public static void recordLastShowInterstitialTime(Context context, String debugInfo){
        long showTime = System.currentTimeMillis();
        // The clock is read a second time here, so the stored value can be a few milliseconds
        // later than the logged showTime.
        setLong(context, Tag_Last_Show_Interstitial_Time, System.currentTimeMillis());
        // Logging happens only when debugInfo is non-null and ALog.D is set.
        if(debugInfo != null){
            String msg = "set " + Tag_Last_Show_Interstitial_Time + ":" + showTime + ", tag - " + debugInfo;
            if(ALog.D){
                ALog.i(TAG, msg);
            }
        }
    }
    
    public static long getLastRequestInterstitialTime(Context context){
        return getLong(context, Tag_Last_Request_Interstitial_Time, -1l);
    }
    public static long getLastLoadedInterstitialTime(Context context){
        return getLong(context, Tag_Last_Loaded_Interstitial_Time, -1l);
    }
    
    public static long getLastShowInterstitialTime(Context context){
        return getLong(context, Tag_Last_Show_Interstitial_Time, -1l);
    }
    
    public static void setLastShowInterstitialType(Context context, String adType){
        setString(context, Tag_Last_Show_Interstitial_Type, adType);
    }
    
    public static String getLastShowInterstitialType(Context context){
        return getString(context, Tag_Last_Show_Interstitial_Type, null);
    }
    
    /**
     * The context is ignored; the value is the static process-wide counter.
     */
    public static int getShowInterstitialCount(Context context){
        return showInterstitialCount;
    }
    public static void recordShowInterstitialCount(Context context){
        showInterstitialCount++;
    }
    
    public static void clearShowInterstitialCount(Context context){
        showInterstitialCount = 0;
    }
    
    /**
     * lastShowAdType must be non-null because equalsIgnoreCase is called on it. If the last
     * interstitial was a house ad, the result is false. Otherwise, priority ≤3 always gives true,
     * 4–9 gives true when the count is a multiple of 3, and 10–15 when it is a multiple of 4;
     * anything above 15, or no promo app, gives false. With count 6, priority 7 passes (6%3=0) but
     * priority 12 does not (6%4=2); count 0 passes both tiers.
     */
    public static boolean toShowHouseInterstitial(final BaseApplication application, String lastShowAdType){
        boolean toShowHouseAd = false;
        PromoApp promoApp = null;
        boolean showHouseAdIfShowedTooMuch = false;
        if(lastShowAdType.equalsIgnoreCase(InterstitialAdType.HouseAd.toString())){
            toShowHouseAd = false;
        }else{
            showHouseAdIfShowedTooMuch = isShowInterstitialHouseAdIfShowedTooMuch(application);
            // showHouseAdIfShowedTooMuch is always false here, because
            // isShowInterstitialHouseAdIfShowedTooMuch returns false.
            promoApp = PromoAppLoader.getTopPriorityPromoAppData(application, true, showHouseAdIfShowedTooMuch, PromoApp.CheckInterstitial.Check_True);
            if(promoApp != null){
                // Lower priority values are shown more often
                if(promoApp.mPriority <= ImportantHouseAdPriority){
                    toShowHouseAd = true;
                } else if(promoApp.mPriority <= 9){
                    if(getShowInterstitialCount(application) % 3 == 0)
                        toShowHouseAd = true;
                } else if(promoApp.mPriority <= 15){
                    if(getShowInterstitialCount(application) % 4 == 0)
                        toShowHouseAd = true;
                }
            }
        }
        if(ALog.PopupAdDebugable || ALog.D){
            ALog.i(TAG, "toShowHouseInterstitial(), showInterstitialCount [" + getShowInterstitialCount(application)
                    + "], promoApp [" + (promoApp!=null?promoApp.mName:null) 
                    + "], promoAppPriority [" + (promoApp!=null?promoApp.mPriority:-1) 
                    + "], toShowHouseAd [" + toShowHouseAd + "], isShowInterstitialHouseAdIfShowedTooMuch [" + showHouseAdIfShowedTooMuch + "]");
        }
        return toShowHouseAd;
    }
    
    /**
     * The sentinel is compared without regard to case, so a resource set to "fake_id" also throws;
     * the same pattern repeats in each ID getter below.
     */
    public static String getAdmob_1_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_admob_1_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_admob_1_id has NOT been setup.");
        }
        return adId;
    }
    
    public static String getAdmob_2_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_admob_2_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_admob_2_id has NOT been setup.");
        }
        return adId;
    }
    
    public static String getAdmob_3_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_admob_3_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_admob_3_id has NOT been setup.");
        }
        return adId;
    }
    
    public static String getAdmob_4_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_admob_4_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_admob_4_id has NOT been setup.");
        }
        return adId;
    }
    
    public static String getAdmob_5_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_admob_5_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_admob_5_id has NOT been setup.");
        }
        return adId;
    }
    
    public static String getAdmob_6_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_admob_6_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_admob_6_id has NOT been setup.");
        }
        return adId;
    }
    
    /**
     * A read-modify-write on the "HouseAdPref" file keyed by package name; an absent key starts at
     * 0, so the first call stores 1.
     */
    public static void recordShowHouseAdCount(Context context, String packageName){
        SharedPreferences sp = PreferencesUtil.getSpecificSettings(context, House_Ad_Pref_Name);
        int count = sp.getInt(packageName, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(packageName, ++count).commit();
    }
    public static int getShowHouseAdCount(Context context, String packageName, int defaultValue){
        SharedPreferences sp = PreferencesUtil.getSpecificSettings(context, House_Ad_Pref_Name);
        int count = sp.getInt(packageName, defaultValue);
        return count;
    }
    /**
     * For example, a count of 50 is not exceeded and a count of 51 is.
     */
    public static boolean isShowHouseAdCountExceedThreshold(Context context, String packageName){
        boolean exceed = false;
        int count = getShowHouseAdCount(context, packageName, 0);
        if(count > Threshold_Show_Interstitital_HouseAd_Count){
            exceed = true;
        }
        if(ALog.PopupAdDebugable){
            ALog.i(TAG, "Package - " + packageName + ", ShowHouseAdCount - " + count + ", threshold - " + Threshold_Show_Interstitital_HouseAd_Count + ", exceed - " + exceed);
        }
        return exceed;
    }
    /**
     * Always returns false.
     */
    public static boolean isShowInterstitialHouseAdIfShowedTooMuch(Context context){
        boolean exceed = false;
        return exceed;
    }
    
    /**
     * commit() writes synchronously before returning; its boolean success result is ignored by
     * these setters.
     */
    public static void setLong(Context context, String key, long value){
        SharedPreferences sp = getAdPreference(context);
        sp.edit().putLong(key, value).commit();
    }
    
    public static long getLong(Context context, String key, long defaultValue){
        SharedPreferences sp = getAdPreference(context);
        return sp.getLong(key, defaultValue);
    }
    
    public static void setString(Context context, String key, String value){
        SharedPreferences sp = getAdPreference(context);
        sp.edit().putString(key, value).commit();
    }
    
    public static String getString(Context context, String key, String defaultValue){
        SharedPreferences sp = getAdPreference(context);
        return sp.getString(key, defaultValue);
    }
    
    public static void setInt(Context context, String key, int value){
        SharedPreferences sp = getAdPreference(context);
        sp.edit().putInt(key, value).commit();
    }
    
    public static int getInt(Context context, String key, int defaultValue){
        SharedPreferences sp = getAdPreference(context);
        return sp.getInt(key, defaultValue);
    }
    
    /**
     * Every accessor fetches the "AdConfig" preference file again through PreferencesUtil instead
     * of keeping a reference.
     */
    private static SharedPreferences getAdPreference(Context context){
        return PreferencesUtil.getSpecificSettings(context, Pref_Tag);

    }
    /**
     * Unlike the interstitial getters, a misconfigured resource here is reported through a
     * banner-specific message, but the exception type is the same.
     */
    public static String getFacebookAdBannerId(Context context){
        final String appId = context.getString(R.string.ad_facebook_ad_banner_id);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_facebook_ad_banner_id has NOT been setup.");
        }
        return appId;
    }
    public static String getFacebookAdInterstitialId(Context context){
        final String appId = context.getString(R.string.ad_facebook_ad_interstitial_id);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_facebook_ad_interstitial_id has NOT been setup.");
        }
        return appId;
    }

    public static String getFan_1_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_fan_1_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_fan_1_id has NOT been setup.");
        }
        return adId;
    }

    public static String getFan_2_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_fan_2_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_fan_2_id has NOT been setup.");
        }
        return adId;
    }

    public static String getFan_3_InterstitialAdId(Context context){
        final String adId = context.getString(R.string.ad_interstitial_fan_3_id);
        if(adId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_interstitial_fan_3_id has NOT been setup.");
        }
        return adId;
    }
    /**
     * A key read this way throws as soon as it is requested, so callers must set the resource
     * before calling, or else catch IllegalStateException.
     */
    public static String getPollfishApiKeyId(Context context){
        final String appId = context.getString(R.string.ad_pollfish_api_key_id);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_pollfish_api_key_id has NOT been setup.");
        }
        return appId;
    }
    public static String getUnityAdsGameId(Context context){
        final String appId = context.getString(R.string.ad_unityads_game_id);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_unityads_game_id has NOT been setup.");
        }
        return appId;
    }
    public static String getAppodealAppKey(Context context){
        final String appId = context.getString(R.string.ad_appodeal_app_key);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_appodeal_app_key has NOT been setup.");
        }
        return appId;
    }
    
    public static String getHeyzapPublisherId(Context context){
        final String appId = context.getString(R.string.ad_heyzap_publisher_id);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_heyzap_publisher_id has NOT been setup.");
        }
        return appId;
    }

    public static String getOguryKey(Context context){
        final String appId = context.getString(R.string.ad_ogury_presage_key);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_ogury_presage_key has NOT been setup.");
        }
        return appId;
    }
    
    public static String getChartboostAppId(Context context){
        final String appId = context.getString(R.string.ad_chartboost_app_id);
        if(appId.equalsIgnoreCase("FAKE_ID")){
            throw new IllegalStateException("R.string.ad_chartboost_app_id has NOT been setup.");
        }
        return appId;
    }
    /**
     * The signature check compares against "FAKE_SIGNATURE", not the "FAKE_ID" text the other
     * getters use.
     */
    public static String getChartboostAppSignature(Context context){
        final String appId = context.getString(R.string.ad_chartboost_app_signature);
        if(appId.equalsIgnoreCase("FAKE_SIGNATURE")){
            throw new IllegalStateException("R.string.ad_chartboost_app_signature has NOT been setup.");
        }
        return appId;
    }
}
