/*
 * Holds one app's feature and ad switches and its timing values, starting from defaults set in the
 * constructor and then overlaid from a JSON object by applyMetaDataFromJsonString. Each key read
 * falls back to the field's current value when the key is absent or has the wrong type, so a
 * partial JSON changes only the keys it contains; the daemon task type is the exception and falls
 * back to 0. Time values arrive in seconds and are stored in milliseconds.
 * passTimeGapToShowAdSinceFirstAppOpen compares the stored gap with the time elapsed since the
 * app's first open. Subclasses supply initValue.
 */
package com.mimetra.app;

import android.app.Activity;
import android.content.Context;

import com.mimetra.util.ALog;
import com.mimetra.util.MiscUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppMetaDataBase {
    private static final String TAG = "AppMetaDataBase";

    public static final String Tag_AppMetaData = "app.meta";

    public static final String Tag_Version = "md_version";

    static final String Tag_Interstitial_Ad_Ecpms = "intst.ads.ecpm";


    public boolean mIsDebug;

    protected boolean mDisableRemoteConfig;

    public boolean mIsAmazonApp;

    private static final String Tag_IsWhiteApp = "is_white_app";
    public boolean mIsWhiteApp;

    private static final String Tag_IsChildrenDirected = "is_cdr_drt";
    public boolean mIsChildrenDirected;

    private static final String Tag_IsChildrenDirectedOnAd = "is_cdr_drt_oa";
    public boolean mIsChildrenDirectedOnAd;

    //=== ad group 1 ===//

    private static final String Tag_IsAdBannerEnable = "is_ad_bnr_enb";
    public boolean mIsAdBannerEnable;

    private static final String Tag_IsHouseBannerAdEnable = "is_house_ad_bnr_enb";
    public boolean mIsHouseBannerAdEnable;

    private static final String Tag_IsAdInterstitialEnable = "is_ad_intst_enb";
    public boolean mIsAdInterstitialEnable;

    private static final String Tag_IsHousePopupAdEnable = "is_house_ad_intst_enb";
    public boolean mIsHousePopupAdEnable;

    private static final String Tag_IsAutoShowIntstAd = "is_atsh_inadt";
    public boolean mIsAutoShowIntstAd;

    private static final String Tag_IsHouseAdBubble2ndEnable = "is_house_ad_bbl_2nd_enb";
    public boolean mIsHouseAdBubble2ndEnable;

    private static final String Tag_IsVideoAdEnable = "is_video_ad_enb";
    public boolean mIsVideoAdEnable;

    private static final String Tag_IsUnityVideoAdEnable = "is_untity_vd_ad_enb";
    public boolean mIsUnityVideoAdsEnable;

    private static final String Tag_IsNativeAdEnable = "is_native_ad_enb";
    public boolean mIsNativeAdEnable;

    public boolean mIsChartboostEnable;

    public boolean mIsOguryEnable;

    public boolean mIsAppodealEnable;

    public boolean mIsHeyzapEnable;

    public boolean mIsFbAdEnable;
    //=== ad group 2 ===//

    public boolean mIsPollfishEnable;

    public boolean mIsSurveyInAllPageEnable;


    //=== ad group 3 ===//

    public boolean mShowDebugLog;
    public boolean mShowInfoLog;

    //=== ad group 4 ===//

    public boolean mQuizStageMode;
    public boolean mIsAwardRateEnable;
    private static final String Tag_IsAwardInstallEnable = "is_awd_inst_enb";
    public boolean mIsAwardInstallEnable;

    //=== ad group 5 ===//

    // the time gap since the first app start before ads are shown
    private static final String Tag_TimeGap_ShowAd = "timegap_showad";
    /**
     * Holds milliseconds once loaded from JSON, as the JSON value in seconds times 1000. The
     * default of 0 turns the gap check off.
     */
    protected int mTimeGapShowAd;
    /**
     * Caches a passed gap check. It starts false, and nothing in this class sets it back once it
     * is true, so the clock is read only while the gap has not yet passed.
     */
    private boolean mPassedTimeGapSinceFirstAppStart;


    private static final String Tag_InterstitialAdInterval = "intst_ad_intvl";
    /**
     * Given in seconds and converted to milliseconds only in the constructor, so 300 becomes
     * 300000.
     */
    private final int DefaultShowInterstitialAdTimeInterval = 300; // In second
    // time interval to show Interstitial Ad
    public int mInterstitialAdInterval; // In Millisecond

    public boolean mCountIntervalFromAppLaunch;

    // client daemon task type
    static final String Tag_DaemonTaskType = "daemon_task_type";
    /**
     * Unlike the other values, this one is reset to 0 whenever the JSON lacks its key, and every
     * apply writes it out through AppMetaDataHandler.saveDaemonTaskType.
     */
    public int mDaemonTaskType;

    // version number of the meta data in the Json String
    public int mVersion;

    public int mTagRealProject;

    /**
     * A hook for subclasses to set their own values from a Context. This class never calls it, so
     * the caller decides whether it runs before or after a JSON apply.
     */
    public abstract void initValue(Context context);

    /**
     * Sets defaults. The main banner, interstitial, house and native ad switches start on; the
     * third-party network, video, award and children-directed switches start off. The version
     * starts at 100, so a JSON without md_version keeps 100.
     */
    public AppMetaDataBase() {
        mVersion = 100;
        mCountIntervalFromAppLaunch = false;
        mPassedTimeGapSinceFirstAppStart = false;

        mDisableRemoteConfig = false;

        mIsDebug = false;
        mIsAmazonApp = false;

        mIsWhiteApp = false;
        mIsChildrenDirected = false;
        mIsChildrenDirectedOnAd = false;


        mIsAdBannerEnable = true;
        mIsHouseBannerAdEnable = true;
        mIsAdInterstitialEnable = true;
        mIsHousePopupAdEnable = true;

        mIsAutoShowIntstAd = false;
        mIsHouseAdBubble2ndEnable = false;
        mIsVideoAdEnable = false;
        mIsUnityVideoAdsEnable = false;
        mIsNativeAdEnable = true;

        mIsChartboostEnable = false;

        mIsOguryEnable = false;

        mIsAppodealEnable = false;

        mIsHeyzapEnable = false;


        mIsFbAdEnable = false;

        mIsPollfishEnable = false;

        mIsSurveyInAllPageEnable = false;

        mShowDebugLog = false;
        mShowInfoLog = true;

        mQuizStageMode = true;
        mIsAwardRateEnable = false;
        mIsAwardInstallEnable = false;

        mTimeGapShowAd = 0;

        mInterstitialAdInterval = DefaultShowInterstitialAdTimeInterval * 1000; // In Millisecond

        mDaemonTaskType = 0;
        mTagRealProject = 0;
    }

    /**
     * Returns true without reading the clock when the gap is 0 or has already passed. Otherwise it
     * subtracts the stored first-open time from now. With a 60000 ms gap and a first open 45000 ms
     * ago the result is false; a later call at 61000 ms returns true, which is cached so later
     * calls skip the lookup.
     */
    public final boolean passTimeGapToShowAdSinceFirstAppOpen(Activity activity) {
        if (mPassedTimeGapSinceFirstAppStart || mTimeGapShowAd == 0) {
            return true;
        } else {
            long passFirstOpenTime = System.currentTimeMillis() - MiscUtil.getAppFirstHardOpenTime(activity);
            mPassedTimeGapSinceFirstAppStart = (passFirstOpenTime >= mTimeGapShowAd);
            if (ALog.D) {
                ALog.i(TAG, "------ {{{ passTimeGapSinceFirstAppOpenToShowAd() }}} -, passFirstOpenTime [" + passFirstOpenTime + "], Defined Time Gap [" + mTimeGapShowAd + "], pass [" + mPassedTimeGapSinceFirstAppStart + "]");
            }
            return mPassedTimeGapSinceFirstAppStart;
        }
    }

    /**
     * Reads key as an int and multiplies it, by 1000 to turn seconds into milliseconds or by 1 for
     * plain ints. A missing key, or a value org.json cannot coerce to int, is logged and returns
     * defaultValue without multiplying, so callers pass a default already in the target unit. The
     * product is plain int arithmetic, so a seconds value above 2147483 times 1000 goes past the
     * int range and wraps.
     */
    public static int tryGetIntValueFromJsonObject(JSONObject jo, String key, int toMultiplay, int defaultValue) {
        try {
            return jo.getInt(key) * toMultiplay;
        } catch (JSONException ex) {
            ALog.e(TAG, ex.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * Uses the same fallback rule as the int reader, for booleans; org.json also accepts the
     * strings "true" and "false" here.
     */
    private static boolean tryGetBooleanValueFromJsonObject(JSONObject jo, String key, boolean defaultValue) {
        try {
            return jo.getBoolean(key);
        } catch (JSONException ex) {
            ALog.e(TAG, ex.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * Synchronized on this object so that two applies cannot interleave their field writes. Each
     * read passes the field itself as the default, so absent keys keep their earlier values,
     * whether from the constructor or a previous apply. Fields with no read here, such as the
     * third-party network switches, keep their constructor values.
     */
    synchronized void applyMetaDataFromJsonString(Context context, JSONObject jsonAppMeta, String debugTag) {
        try {
            mIsWhiteApp = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsWhiteApp, mIsWhiteApp);

            mIsChildrenDirected = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsChildrenDirected, mIsChildrenDirected);
            mIsChildrenDirectedOnAd = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsChildrenDirectedOnAd, mIsChildrenDirectedOnAd);

            mIsAdBannerEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsAdBannerEnable, mIsAdBannerEnable);
            mIsHouseBannerAdEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsHouseBannerAdEnable, mIsHouseBannerAdEnable);

            mIsAdInterstitialEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsAdInterstitialEnable, mIsAdInterstitialEnable);
            mIsHousePopupAdEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsHousePopupAdEnable, mIsHousePopupAdEnable);
            mIsAutoShowIntstAd = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsAutoShowIntstAd, mIsAutoShowIntstAd);

            mIsHouseAdBubble2ndEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsHouseAdBubble2ndEnable, mIsHouseAdBubble2ndEnable);

            mIsVideoAdEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsVideoAdEnable, mIsVideoAdEnable);
            mIsUnityVideoAdsEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsUnityVideoAdEnable, mIsUnityVideoAdsEnable);
            mIsNativeAdEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsNativeAdEnable, mIsNativeAdEnable);

            mIsAwardInstallEnable = tryGetBooleanValueFromJsonObject(jsonAppMeta, Tag_IsAwardInstallEnable, mIsAwardInstallEnable);

            // JSON holds seconds, so 30 becomes 30000. The fallback is the current field, which is
            // already in milliseconds, so it is not multiplied again.
            mTimeGapShowAd = tryGetIntValueFromJsonObject(jsonAppMeta, Tag_TimeGap_ShowAd, 1000, mTimeGapShowAd);

            mInterstitialAdInterval = tryGetIntValueFromJsonObject(jsonAppMeta, Tag_InterstitialAdInterval, 1000, mInterstitialAdInterval);

            mDaemonTaskType = tryGetIntValueFromJsonObject(jsonAppMeta, Tag_DaemonTaskType, 1, 0);
            // Saved on every pass that reaches this line, including the 0 written when the key is
            // missing.
            AppMetaDataHandler.saveDaemonTaskType(context, mDaemonTaskType);

            // A missing md_version leaves the version as it was: 100 from the constructor unless a
            // previous apply changed it.
            mVersion = tryGetIntValueFromJsonObject(jsonAppMeta, Tag_Version, 1, mVersion);

        } catch (Exception je) {
            // JSON read errors are absorbed per key above, so this catch sees other exceptions,
            // such as one from the save call or from a null jsonAppMeta. Fields assigned before
            // the throw keep their new values, because there is no rollback, and the return skips
            // the success log.
            if (ALog.F) {
                ALog.w(TAG, "apply JsonString [" + debugTag + "]  to AppMetaData object error! " + je.getLocalizedMessage());
            }
            ALog.e(TAG, je.getMessage());
            return;
        }

        // Success logging runs only when ALog.F is set.
        if (ALog.F) {
            ALog.i(TAG, "apply JsonString [" + debugTag + "] to AppMetaData object SUCCESS! ");
            ALog.i(TAG, "debug info:\n"
                            + Tag_IsWhiteApp + " [" + mIsWhiteApp + "], "
                            + Tag_IsChildrenDirected + " [" + mIsChildrenDirected + "], "
                            + Tag_IsChildrenDirectedOnAd + " [" + mIsChildrenDirectedOnAd + "], "

                            + Tag_IsAdBannerEnable + " [" + mIsAdBannerEnable + "], "
                            + Tag_IsHouseBannerAdEnable + " [" + mIsHouseBannerAdEnable + "],\n"
                            + Tag_IsAdInterstitialEnable + " [" + mIsAdInterstitialEnable + "], "
                            + Tag_IsHousePopupAdEnable + " [" + mIsHousePopupAdEnable + "], "
                            + Tag_IsAutoShowIntstAd + " [" + mIsAutoShowIntstAd + "], "
                            + Tag_IsHouseAdBubble2ndEnable + " [" + mIsHouseAdBubble2ndEnable + "],\n"

                            + Tag_IsVideoAdEnable + " [" + mIsVideoAdEnable + "], "
                            + Tag_IsUnityVideoAdEnable + " [" + mIsUnityVideoAdsEnable + "], "
                            + Tag_IsNativeAdEnable + " [" + mIsNativeAdEnable + "], "
                            + Tag_IsAwardInstallEnable + " [" + mIsAwardInstallEnable + "],\n"

                            + Tag_TimeGap_ShowAd + " [" + mTimeGapShowAd + "],"
                            + Tag_InterstitialAdInterval + " [" + mInterstitialAdInterval + "], "
                            + Tag_DaemonTaskType + " [" + mDaemonTaskType + "], "
                            + Tag_Version + " [" + mVersion + "], "
            );
        }
    }

}
