/*
 * Places banner ads into an activity's container view: an optional in-house image banner, plus one
 * AdMob banner kept in a static field and carried from one activity to the next. putAdsHere fills
 * in the house image, resolves and caches the AdMob unit id through getAdmobBannerId, then either
 * reuses the existing banner or replaces it through createBannerAd. It then prunes the container
 * and lets addViewToContainer move the banner view under the new parent. Host activities forward
 * pause, resume and destroy to the shared banner, and destroying it clears the field so the next
 * putAdsHere builds a fresh banner.
 */
package com.mimetra.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mimetra.R;
import com.mimetra.ad.banner.BannerAd;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.ConfigManager;
import com.mimetra.content.GlobalSettings;
import com.mimetra.util.ALog;

public class AdsKeeper {

    /**
     * Values for the ad_mod argument of putAdsHere: only USE_ADMOB creates a banner, USE_ADWHIRL
     * makes it throw IllegalStateException, and any other value throws IllegalArgumentException.
     */
    public static final int USE_ADMOB = 1;
    public static final int USE_ADWHIRL = 2;

    static final String TAG = "AdsKeeper";

    /**
     * Counts the putAdsHere calls that get past the banner-enabled and id checks, across all
     * activities, for the life of the process; it is never reset.
     */
    static int countToCheckAdmobBanner = 0;
    /**
     * With 6, the reuse path rebuilds the banner when the count is 6, 12, 18 and so on; at other
     * counts, such as 7, the old banner is kept.
     */
    static final int Threshold_Count_To_Check_Admob_Banner = 6;//6个轮回后去检查admob的banner

    private static AnimationSet animation;
    private static Animation fadeIn;
    static {
        // Runs once at class load, so every caller shares one animation instance.
        setup();
    }
    private static void setup(){
        // A two-second fade from fully transparent to opaque that eases out through the decelerate
        // interpolator.
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(2000);

        // false lets each child animation keep its own interpolator instead of sharing one set on
        // the AnimationSet.
        animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
    }

    /**
     * The single banner shared by every host activity; createBannerAd replaces it and
     * onDestroyBannerAd clears it.
     */
    private static BannerAd mBannerAd;
    /**
     * Once set to a non-null value it is never looked up again, so later changes to the resource,
     * settings or remote config are not picked up in this process.
     */
    static String admobId = null;
    static int checkSubViewCount = 0;

    /**
     *
     * @param adHostActivity The activity that has ad view
     * @param hostView The host view of adViewId
     * @param adViewId The view id in the host activity to hold the ad view
     * @param ad_mod the ad choose, USE_ADWHIRL or USE_ADMOB
     */
    public static void putAdsHere(Activity adHostActivity, View hostView, int adViewId, int ad_mod, String adUnitId, int houseAdViewId, HouseAdKeeper.HouseAdData haData, boolean displayBannerAdInLastActivity, boolean isAdBannerEnable){
        // The house banner is handled before, and independently of, isAdBannerEnable, so it is
        // filled in even when the third-party banner is off.
        AppMetaDataBase md = AppMetaDataHandler.getAppMetaData(adHostActivity);
        if(md.mIsHouseBannerAdEnable){
            putHouseAd(adHostActivity, hostView, houseAdViewId, haData);
            checkSubViewCount = 1;
        }

        // Returning here also skips the counter increment, so disabled calls do not move the
        // six-call rebuild cycle.
        if(!isAdBannerEnable){
            ALog.i(TAG, "putAdsHere -- isAdBannerEnable is false. 3rd party banner ad will NOT be shown.");
            return;
        }

        // These params are applied only when addViewToContainer attaches the banner to a new
        // parent; they center it horizontally at its natural size.
        RelativeLayout.LayoutParams relativeParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // get admob id anyway
        if(AdsKeeper.admobId == null){
            AdsKeeper.admobId = AdsKeeper.getAdmobBannerId(adHostActivity);
        }
        // Fails fast if no id could be resolved, before any banner is created with it.
        if(AdsKeeper.admobId == null){
            throw new IllegalStateException("admobId is null!");
        }

        // The flag shows if a new ad is created
        boolean createNewAd = false;

        countToCheckAdmobBanner ++;

        if(ALog.D){
            ALog.i(TAG, "putAdsHere(), countToCheckAdmobBanner is " + countToCheckAdmobBanner +  ", mBannerAd = " + mBannerAd + ", displayBannerAdInLastActivity = " + displayBannerAdInLastActivity);
        }

        // reuse the banner ad shown in the last activity
        if(mBannerAd != null && displayBannerAdInLastActivity) {
            // check the counter to see if it meets the reloading condition
            if(AdsKeeper.countToCheckAdmobBanner % Threshold_Count_To_Check_Admob_Banner == 0){
                // Reached when a banner exists, the previous activity showed it, and the count is
                // a multiple of the threshold; for example, count 12 rebuilds the banner here,
                // while count 13 reuses it untouched.
                ALog.i(TAG, "putAdsHere(), countToCheckAdmobBanner meet condition, ready to creat admob banner ad again.");


                // set a flag here cause ad is created again
                createNewAd = true;

                createBannerAd(adHostActivity);
            }
        }else{
            // Here either no banner exists yet or the previous activity did not display one, so
            // ADMOB mode always builds a fresh banner, regardless of the counter.
            if (ad_mod == USE_ADMOB) {

                // set a flag here cause ad is created again
                createNewAd = true;

                createBannerAd(adHostActivity);
            } else if (ad_mod == USE_ADWHIRL) {
                throw new IllegalStateException("Not support AdWhirl now!");
            } else {
                throw new IllegalArgumentException("ad_mod is error : " + ad_mod);
            }
        }


        if (adHostActivity != null) {
            View v = adHostActivity.findViewById(adViewId);
            if (v != null) {
                // The adViewId view must be a ViewGroup, otherwise this cast throws
                // ClassCastException.
                ViewGroup adViewContainer = (ViewGroup) v;

                // remove every child except the house ad and the current banner ad
                int childCount = adViewContainer.getChildCount();
                // Walks backwards so that removeViewAt does not shift the indices still to be
                // visited; the house image and the current banner view are kept so the banner is
                // not detached and re-added needlessly.
                for (int i = childCount - 1; i >= 0; i--) {
                    View subView = adViewContainer.getChildAt(i);
                    if((subView != null)
                            && (subView.getId() != R.id.houseAdImgView)
                            && (mBannerAd.getConcreteAdView() != subView)){
                        adViewContainer.removeViewAt(i);
                    }
                }

                addViewToContainer(adViewContainer, createNewAd, relativeParams);
            }
        } else {
            View v = adHostActivity.findViewById(adViewId);
            if (v != null) {
                ViewGroup adViewContainer = (ViewGroup) v;

                addViewToContainer(adViewContainer, createNewAd, relativeParams);
            }
        }

    }

    /**
     * Adds the banner ad view to the container, moving it from its old parent if needed.
     * @param viewGroupToBeAdded
     * @param newAd
     */
    private static void addViewToContainer(ViewGroup viewGroupToBeAdded, boolean newAd, RelativeLayout.LayoutParams relativeParams){
        // The parent tells where the banner view currently sits: null means it is freshly created
        // and is simply added; a different parent means another activity's container holds it; the
        // same container needs nothing.
        ViewGroup adParentView = (ViewGroup) mBannerAd.getConcreteAdView().getParent();
        if (adParentView == null) {
            viewGroupToBeAdded.addView(mBannerAd.getConcreteAdView(), relativeParams);
        } else if(adParentView != null && adParentView != viewGroupToBeAdded){
            // Android allows a view only one parent, so the banner must be removed from the old
            // container before addView, or addView throws IllegalStateException.
            adParentView.removeView(mBannerAd.getConcreteAdView());
            viewGroupToBeAdded.addView(mBannerAd.getConcreteAdView(), relativeParams);
        }
    }

    /**
     * Destroys and drops the previous banner before the application's AdMob adapter builds the new
     * one, so only one banner is alive at a time; this needs admobId already resolved and the
     * Application to be a BaseApplication.
     */
    private static void createBannerAd(Activity adHostActivity){
        ALog.i(TAG, "Create new admob banner ad.");
        // make the ad to be recycled by gc
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
        mBannerAd = ((BaseApplication)adHostActivity.getApplication()).getAdmobAdapter().createBannerView(adHostActivity, admobId);
    }

    /**
     * Reads the resource string on every call; putAdsHere keeps the result in admobId so this runs
     * once per process in practice.
     */
    public static String getAdmobBannerId(Context context) {

        // The placeholder "fake_admob_banner_id" aborts with an exception; "FAKE_ID" takes the id
        // from the settings, or from the remote config when it gives one; any other value is
        // returned as-is. position only labels where the id came from, for the log.
        String localId = context.getText(R.string.ad_banner_admob_1_id).toString();
        String position = "[resource-string]";
        if ("fake_admob_banner_id".equals(localId)) {
            throw new IllegalStateException("Error! You have not config the Admob Banner Publish id [ad_banner_admob_1_id] in strings.xml or ids.xml");
        } else if ("FAKE_ID".equals(localId)) {
            localId = GlobalSettings.getStringSetting(context, "tag_banner_ad_admob_id");

            String remoteConfigJsonAdmobBannerId = ConfigManager.getValidAdmobBannerId(context);
            if (remoteConfigJsonAdmobBannerId != null) {
                position = "[remote-config-json]";
                localId = remoteConfigJsonAdmobBannerId;
            }
        }
        ALog.i(TAG, "Get the final admob banner id - " + localId + ", position - " + position);
        return localId;
    }

    private static void putHouseAd(Activity adHostActivity, View adContainer, int houseAdViewId, HouseAdKeeper.HouseAdData haData){
        // Asks HouseAdKeeper for an ad the user has not yet opened, preferring unseen ones over a
        // random repeat.
        HouseAdKeeper.HouseAd had = HouseAdKeeper.instance(adHostActivity, haData).getUnpromoedAd(adHostActivity);

        if(had == null){
            ALog.d(TAG, "No house ad to promo.");
            return;
        }else{
            // Recording the shown package lets a later HouseAdKeeper.promoHouseAd open the store
            // page for the ad the user actually saw.
            HouseAdKeeper.currentHouseAdPkg = had.mPackage;
            HouseAdKeeper.currentHouseAdImg = had.mBannerImage;
        }

        ImageView iv = (ImageView) adHostActivity.findViewById(houseAdViewId);
        // An activity without the house image view still records the chosen ad above but shows
        // nothing.
        if(iv != null){
            iv.setImageResource(had.mBannerImage);
        }
    }

    public static void onResumeBannerAd(Activity adHostActivity, int adViewId){
        // The container lookup serves as a check that this activity hosts the banner; otherwise
        // the shared banner is left alone.
        ViewGroup adViewContainer = (ViewGroup) adHostActivity.findViewById(adViewId);
        if (adViewContainer != null) {
            if (mBannerAd != null) {
                mBannerAd.resume();
            }
        }
    }

    public static void onPauseBannerAd(Activity adHostActivity, int adViewId){
        ViewGroup adViewContainer = (ViewGroup) adHostActivity.findViewById(adViewId);
        if (adViewContainer != null) {
            if (mBannerAd != null) {
                mBannerAd.pause();
            }
        }
    }

    /**
     * Clears the shared field so the next putAdsHere takes the create path; if destroy throws, the
     * exception is logged and mBannerAd keeps its old reference.
     */
    public static void onDestroyBannerAd(Activity adHostActivity, int adViewId){
        ViewGroup adViewContainer = (ViewGroup) adHostActivity.findViewById(adViewId);
        if (adViewContainer != null) {
            try {
                if (mBannerAd != null) {
                    mBannerAd.destroy();
                }

                mBannerAd = null;
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(TAG, e.getMessage());
            }
        }
    }

}
