/*
 * Holds the parsed house-ad list in a static field and picks which entry to promote on each
 * request. applyPromoAppsFromJsonObj must run first; until it does, the queries return null or
 * zero counts. getValidatedPromoAppsFromLocalAppConfig filters the list by app store, enable flag,
 * installed and awarded state (through PromoAppInstallationTracker), show-count threshold, API
 * level and interstitial flag. getPlanPromoAppData, getTopPriorityPromoAppData,
 * getImportantHouseAd and getPlanPromoAppCount sort or count that filtered list.
 * promoWaysAndCountMap holds a counter for each promo way, raised by add1ToSpecificPromoWay, which
 * decides when getPlanPromoAppData skips the top entry and chooses among the next ones.
 */
package com.mimetra.app.config;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.app.config.model.PromoApp.CheckInterstitial;
import com.mimetra.app.config.model.PromoApp.PromoAppComparator;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.util.ALog;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.IntentUtil;
import com.mimetra.util.MiscUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java class to load promotion app data.
 */
public class PromoAppLoader {

    private static final String TAG = "PromoAppLoader";

    public static final String Promo_Way_Bubble_1st = "bubble_1st";
    public static final String Promo_Way_Bubble_2nd = "bubble_2nd";

    public static final String Promo_Way_Popup_1st = "popup_1st";

    /**
     * With 3, a random pick happens when a way's count is 3, 6, 9 and so on.
     */
    private static final int Default_Interval_To_Random = 3;

    /**
     * Shared static list, replaced on each apply call. Every query reads it.
     */
    private static ArrayList<PromoApp> houseAds = null;

    /**
     * Maps a promo way string to the number of times add1ToSpecificPromoWay was called for it.
     */
    private static HashMap<String, Integer> promoWaysAndCountMap = new HashMap<String, Integer>();

    /**
     * Parses the promo apps (house ads) from the given JSON root object.
     */
    public static void applyPromoAppsFromJsonObj(Context context, JSONObject jsonRootObj, String from,
            boolean isRmtCfig) {

        // The list is replaced before any validation, so apps with missing images stay in it.
        houseAds = ConfigLoader.parsePromoApps(jsonRootObj);

        if (ALog.D) {
            ALog.i(TAG, "apply JsonString [" + from + "] to PromoApps (house ads ) of AppMetaData SUCCESS! ");
        }

        // Do some validations.
        if (isRmtCfig == false && houseAds != null) {
            try {
                // validate if all enabled promo apps have their image files in assets.
                String[] assFiles = context.getAssets().list(LocalConfigLoader.Local_HouseAd_Config_Img_Path);
                List<String> assList = Arrays.asList(assFiles);

                for (PromoApp pa : houseAds) {
                    if (pa.mEnablePromo) {
                        if (!assList.contains(pa.mIconLocalName) || !assList.contains(pa.mImageLocalName)) {
                            for (int i = 0; i < 10; i++) {
                                ALog.e(TAG,
                                        "---!!!!!!@@@@@@!!!!!!---" + pa.mIconLocalName + " or " + pa.mImageLocalName
                                                + " does NOT exist in asset folder. ---!!!!!!@@@@@@!!!!!!---");
                            }
                        }
                    }
                }

            } catch (IOException e) {
                // An asset listing failure is logged and the parsed list is kept as it is.
                e.printStackTrace();

                ALog.w(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns the static list itself, not a copy, so callers that hold it see later replacements
     * only when they call again.
     */
    private static synchronized ArrayList<PromoApp> getHouseAds(BaseApplication application) {
        return houseAds;
    }

    public static void add1ToSpecificPromoWay(String promoWay) {
        Integer currCount = promoWaysAndCountMap.get(promoWay);

        // A way with no entry starts at 1, so the first call stores 1 and the third stores 3.
        int count = 1;
        if (currCount != null) {
            count = currCount + 1;
        }

        promoWaysAndCountMap.put(promoWay, count);

        if (ALog.D) ALog.d(TAG, "current count for " + promoWay + " is " + count);
    }

    private static boolean timeForRandomPromoApp(String promoWay, int whichCountRandom) {
        boolean ts = false;
        // read the current count for the promotion way.
        Integer currCount = promoWaysAndCountMap.get(promoWay);

        // A way never counted stays false, so a random pick cannot happen before
        // add1ToSpecificPromoWay has run for it.
        int count = 0;
        if (currCount != null) {
            count = currCount.intValue();

            // With interval 3, counts 1 and 2 give false and 3 gives true. The count is read but
            // not changed here.
            if ((count % whichCountRandom) == 0) {
                ts = true;
            } else {
                ts = false;
            }
        }

        if (ALog.D) {
            ALog.i(TAG, "isSpecialForThisPromoWay, promoWay -  " + promoWay + ", count is " + count
                    + ", isSpecial - " + ts);
        }

        return ts;
    }

    /**
     * Check the House Ads of current application store.
     * 
     * @return length 2 array. First element is the number of all valid house ads, second element is the number of
     *         house ads which are Important for promotion
     */
    synchronized public static int[] getPlanPromoAppCount(BaseApplication application, boolean checkEnable,
            boolean checkIfShowCountExceedThreshold, CheckInterstitial checkInterstitial) {
        // Index 0 holds all valid house ads, index 1 the important ones among them. Both stay 0
        // when the list is null or an error occurs.
        int[] countArray = new int[] {
                0, 0
        };
        int currentAppStore = PromoApp.getCurrentAppStore(application);

        try {
            // get valid promoted apps (not installed, etc).
            ArrayList<PromoApp> pas = getValidatedPromoAppsFromLocalAppConfig(application, currentAppStore, checkEnable,
                    checkIfShowCountExceedThreshold, checkInterstitial);

            if (pas != null) {
                countArray[0] = pas.size();
                int importantAppCount = 0;
                for (PromoApp pa : pas) {
                    if (pa.isImportantHouseAd()) {
                        importantAppCount++;
                    }
                }
                countArray[1] = importantAppCount;
            }

            if (ALog.D) {
                ALog.i(TAG, "hasPlanPromoAppData, PlanPromoApp, total house ad - " + countArray[0]
                        + ", important house ad - " + countArray[1]);
            }
        } catch (Exception e) {
            ALog.e(TAG, "hasPlanPromoAppData(), error - " + e.getMessage());

            e.printStackTrace();
        }

        return countArray;
    }

    /**
     * Get the PromoApp by promo way.
     * 
     * @param promoWay The entry of promo, such as Promo_Way_Bubble_1st, Promo_Way_Popup_1st and so on.
     */
    synchronized public static PromoApp getPlanPromoAppData(BaseApplication application, String promoWay,
            boolean checkEnable, boolean checkIfShowCountExceedThreshold, CheckInterstitial checkInterstitial) {
        // Rejected before any lookup, since the random path compares promoWay with equals().
        if (promoWay == null) {
            throw new IllegalArgumentException("promoWay is NULL!");
        }
        int currentAppStore = PromoApp.getCurrentAppStore(application);

        PromoApp vpa = null;
        try {
            // get valid promoted apps (not installed, etc).
            ArrayList<PromoApp> pas = getValidatedPromoAppsFromLocalAppConfig(application, currentAppStore, checkEnable,
                    checkIfShowCountExceedThreshold, checkInterstitial);

            if (pas != null && pas.size() > 0) {
                // PromoAppComparator sets the order; index 0 is then treated as the top-priority
                // app.
                Collections.sort(pas, new PromoAppComparator());

                boolean isRandomRegularly = timeForRandomPromoApp(promoWay, Default_Interval_To_Random);

                if (isRandomRegularly) {
                    // if needs to random - get 2nd or 3rd one as we should reserve 1st priority one.
                    int randomIndex = 0;

                    // With a single valid app, the random turn still returns it.
                    if (pas.size() == 1) {
                        vpa = pas.get(0);
                    } else {
                        // remove the 1st.
                        pas.remove(0);

                        // The top entry has already been removed from pas. pas is a new list built
                        // by the validation method, so houseAds itself is untouched.
                        int doRandomNum = pas.size();
                        // For these two ways, the pick is uniform over at most three entries. For
                        // example, 5 valid apps leave 4 after removal, the range is capped at 3,
                        // and the result is the original 2nd, 3rd or 4th.
                        if (promoWay.equals(Promo_Way_Bubble_2nd) || promoWay.equals(Promo_Way_Popup_1st)) {
                            if (doRandomNum > 3) {
                                doRandomNum = 3;
                            }

                            Random rand = new Random();
                            randomIndex = rand.nextInt(doRandomNum);

                            vpa = pas.get(randomIndex);
                        } else if (promoWay.equals(Promo_Way_Bubble_1st)) {
                            // Bubble_1st deterministically takes the original second-priority app.
                            vpa = pas.get(0);
                        } else {
                            // Any other way is logged as an error and falls back to the same
                            // choice as bubble_1st.
                            ALog.e(TAG, "ERROR!!!!!! Passed-in promo way [] is not correct!!!");

                            vpa = pas.get(0);
                        }
                    }

                    if (ALog.D) {
                        ALog.i(TAG, "getPlanPromoAppData - " + pas.size() + " valid promo apps. ToRandom[true], PromoWay["
                                + promoWay + "], remove the 1st priority one, then get a random one " + randomIndex
                                + "th [" + vpa.mName + "] to promo");
                    }

                } else {
                    // no need to random, get first match one due to it is sorted.
                    vpa = pas.get(0);

                    if (ALog.D) {
                        ALog.i(TAG, "getPlanPromoAppData - ToRandom[false]. Get the 1st priority promo app");
                    }
                }
            } else {
                if (ALog.D) {
                    ALog.i(TAG, "getPlanPromoAppData - there's no valid promo apps.");
                }

                vpa = null;
            }
        } catch (Exception e) {
            ALog.e(TAG, "getPlanPromoAppData(), error - " + e.getMessage());

            e.printStackTrace();
        }

        return vpa;
    }

    /**
     * Like getPlanPromoAppData, but always gets the top priority one.
     */
    synchronized public static PromoApp getTopPriorityPromoAppData(BaseApplication application, boolean checkEnable,
            boolean checkIfShowCountExceedThreshold, CheckInterstitial checkInterstitial) {
        // Unlike getPlanPromoAppData, this reads no promo-way counter, so repeated calls give the
        // same app while the filter inputs stay the same.
        int currentAppStore = PromoApp.getCurrentAppStore(application);

        PromoApp vpa = null;
        try {
            // get valid promoted apps (not installed, etc).
            ArrayList<PromoApp> pas = getValidatedPromoAppsFromLocalAppConfig(application, currentAppStore, checkEnable,
                    checkIfShowCountExceedThreshold, checkInterstitial);

            if (pas != null && pas.size() > 0) {
                Collections.sort(pas, new PromoAppComparator());

                vpa = pas.get(0); // no need to random, get first match one due to it is sorted.

            } else {
                ALog.d(TAG, "getTopPriorityPromoAppData - there's no valid promo apps.");

                vpa = null;
            }
        } catch (Exception e) {
            ALog.e(TAG, "getTopPriorityPromoAppData(), error - " + e.getMessage());

            e.printStackTrace();
        }

        return vpa;
    }

    /**
     * Get the top priority house ad, only if it is an important house ad.
     */
    synchronized public static PromoApp getImportantHouseAd(BaseApplication application, boolean checkEnable,
            boolean checkIfShowCountExceedThreshold, CheckInterstitial checkInterstitial) {
        // Only the top entry is tested. An important app further down the sorted list is never
        // returned here.
        PromoApp vpa = getTopPriorityPromoAppData(application, checkEnable, checkIfShowCountExceedThreshold,
                checkInterstitial);

        if (vpa != null) {
            // A top app that is not important yields null, not the next candidate.
            if (vpa.isImportantHouseAd() == false) {
                vpa = null;
            }
        }

        return vpa;
    }

    /**
     * Get the latest valid promoted apps, not installed, within the same app store.
     */
    synchronized static ArrayList<PromoApp> getValidatedPromoAppsFromLocalAppConfig(BaseApplication application,
            int currentAppStoreArg, boolean checkEnableArg, boolean checkIfShowCountExceedThreshold,
            CheckInterstitial checkInterstitial) throws JSONException {
        ArrayList<PromoApp> validPromoApps = null;

        try {
            // Reassigns the static field to its own value.
            houseAds = getHouseAds(application);

            // A missing or empty list returns null. When entries exist but none pass, the result
            // is an empty list instead.
            if (houseAds == null) {
                return null;
            }

            if (houseAds.size() == 0) {
                return null;
            }
            validPromoApps = new ArrayList<PromoApp>();

            boolean appStoreCheck = false;
            boolean enablePromo = false;
            boolean exceed = false;
            boolean valid = false;
            boolean installedBefore = false;

            for (PromoApp pa : houseAds) {
                // first, check the app store
                appStoreCheck = false;

                // Three ways to pass the store check: an exact store match, a caller store of
                // PA_App_Store_No_Specific accepting every ad, or an ad marked for both stores
                // shown in either of them.
                if (currentAppStoreArg == pa.mAppStore) {
                    appStoreCheck = true;
                }

                // app store -100 accepts house ads of every store.
                if (currentAppStoreArg == PromoApp.PA_App_Store_No_Specific) {
                    appStoreCheck = true;
                }

                // house ads of app store 3 are also valid in app stores 1 and 2.
                if (pa.mAppStore == PromoApp.PA_App_Store_GooglePlay_and_Amazon) {
                    if (currentAppStoreArg == PromoApp.PA_App_Store_Amazon_Android || currentAppStoreArg == PromoApp.PA_App_Store_Google_Play) {
                        appStoreCheck = true;
                    }
                }

                // These flags are reset for each app so one app's result does not carry into the
                // next app's log line or checks.
                exceed = false;
                valid = false;

                enablePromo = true;
                // When checkEnableArg is false, disabled apps are accepted as well.
                if (checkEnableArg) {
                    enablePromo = pa.mEnablePromo;
                }

                // check if this house ad (not yet installed) has been awarded.
                installedBefore = PromoAppInstallationTracker
                        .isAppAwardedInstallingBefore(application, pa.mPackage, pa.mName);

                // second, check if enable, and not installed (also not installed before).
                // also, if the count of this house ad exceeds the threshold.
                if (appStoreCheck
                        && enablePromo
                        && !MiscUtil.isAppInstalled(application, pa.mPackage)
                        && !installedBefore) {

                    // The show-count threshold is consulted only when the caller asks; otherwise
                    // exceed stays false.
                    if (checkIfShowCountExceedThreshold) {
                        exceed = AdConfig.isShowHouseAdCountExceedThreshold(application, pa.mPackage);

                        if (exceed) {
                            valid = false;
                        }
                    }

                    if (exceed == false) {
                        // Apps whose mSupportApiLevel is not met by the running Android version
                        // are skipped without a log line saying why.
                        if (ApplicationMetaInfo.isAndroidLaterThanApiLevel(pa.mSupportApiLevel)) {
                            if (ALog.D) {
                                ALog.i(TAG, pa.mName + ", checkInterstitial [" + checkInterstitial
                                        + "], mCanInterstitial [" + pa.mCanInterstitial + "]");
                            }

                            // Dont_Care accepts any app. Check_True and Check_False require
                            // mCanInterstitial to be true or false respectively.
                            if (checkInterstitial == CheckInterstitial.Dont_Care
                                    // if checkInterstitial is set to CheckInterstitial.Check_True, the app can be valid only when
                                    // canInterstitial is true.
                                    || ((checkInterstitial == CheckInterstitial.Check_True) && (pa.mCanInterstitial == true))
                                    // if checkInterstitial is set to CheckInterstitial.Check_False, the app can be valid only when
                                    // canInterstitial is false.
                                    || ((checkInterstitial == CheckInterstitial.Check_False) && (pa.mCanInterstitial == false))) {
                                if (ALog.D) {
                                    ALog.i(TAG, pa.mName + " is valid for promo.");
                                }
                                // valid is set only here. It stays false for apps failing any
                                // earlier check.
                                validPromoApps.add(pa);
                                valid = true;
                            } else {
                                if (ALog.D) {
                                    ALog.i(TAG, pa.mName + " is NOT valid for promo.");
                                }
                            }
                        }
                    }
                }

                if (ALog.D) {
                    ALog.i(TAG, "getValidatedPromoAppsFromLocalAppConfig(), app - " + pa.mName
                            + ", appStoreCheck [" + appStoreCheck + "], enable [" + pa.mEnablePromo + "], priority ["
                            + pa.mPriority + "], can_interstitial [" + pa.mCanInterstitial + "], installed ["
                            + MiscUtil.isAppInstalled(application, pa.mPackage) + "], installedBefore ["
                            + installedBefore + "], support api level [" + pa.mSupportApiLevel + ", "
                            + ApplicationMetaInfo.isAndroidLaterThanApiLevel(pa.mSupportApiLevel) + "], exceed ["
                            + exceed + "], valid to be promoted [" + valid + "]");
                }
            }
        } catch (Exception e) {
            // Any failure, including from the installed or threshold checks, makes the whole
            // result null. Callers then treat it as if no house ads exist.
            ALog.e(TAG, "getValidatedPromoAppsFromLocalAppConfig(). Error - " + e.getMessage());

            validPromoApps = null;
        }

        return validPromoApps;
    }

    public static PromoApp getPromoAppByPackageName(BaseApplication application, String packageName) {
        if (packageName != null) {

            // This local list shadows the static field and is not filtered by store, enable flag
            // or install state.
            ArrayList<PromoApp> houseAds = getHouseAds(application);
            if (houseAds == null) {
                return null;
            }
            for (PromoApp promoApp : houseAds) {
                // Matches case-insensitively and returns the first entry found in the parsed list
                // order.
                if (promoApp.mPackage.equalsIgnoreCase(packageName)) {
                    return promoApp;
                }
            }
        }

        return null;
    }

    /**
     * Download the app, or the provided app package if nothing to promote.
     */
    public static void downloadFirstPriorityAppOrProvidedApp(Activity activity, String providedAppPackage,
            boolean checkEnable) {
        // The show-count threshold is ignored and the interstitial flag does not matter; only
        // store, enable (if requested), install, award and API level filter the choice.
        PromoApp pa = PromoAppLoader.getTopPriorityPromoAppData((BaseApplication) activity.getApplication(), checkEnable,
                false, CheckInterstitial.Dont_Care);

        if (pa != null) {
            IntentUtil.go2MarketByPackageName(activity, pa.mPackage);

            // The Flurry event is logged only when a house ad is opened, not for the provided
            // package.
            FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdAsNewInSetting, pa.mPackage);
        } else {
            boolean appInstalled = MiscUtil.isAppInstalled(activity, providedAppPackage);

            // The provided package opens in the market only if it is non-null and not installed.
            // Otherwise a toast says there is nothing new to download.
            if (appInstalled == false && providedAppPackage != null) {
                IntentUtil.go2MarketByPackageName(activity, providedAppPackage);
            } else {
                Toast.makeText(activity, R.string.no_new_game_to_download, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
