/*
 * Keeps a fixed catalogue of in-house app promotions and picks the one to show, favouring apps the
 * user has not yet opened. A process-wide singleton builds two lists, chooses one by the
 * metadata's mIsAmazonApp flag, and caches a filtered copy that drops the packages named by
 * HouseAdData, or the running app's own package when there is none. getUnpromoedAd draws at random
 * among filtered ads whose package is not yet marked in a dedicated preferences file, and clears
 * the file once every ad is marked. promoHouseAd marks the package last stored in
 * currentHouseAdPkg and opens its store page.
 */
package com.mimetra.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.mimetra.R;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.util.ALog;
import com.mimetra.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * It keeps the house data
 */
public class HouseAdKeeper {
    static final String TAG = "HouseAdKeeper";

    /**
     * Name of the preferences file whose keys are package names, each set to true once that ad has
     * been opened.
     */
    static final String PROMO_HOUSE_AD_PREF_TAG = "promo_house_ad_pref_tag";

    private static HouseAdKeeper instance = null;

    private Context mContext;
    private ArrayList<HouseAd> mAds = new ArrayList<>();

    /**
     * Used instead of mAds whenever the metadata's mIsAmazonApp flag is set.
     */
    private ArrayList<HouseAd> mAmazAds;

    /**
     * AdsKeeper.putHouseAd sets this when a house ad is shown, and promoHouseAd reads it to know
     * which package was clicked.
     */
    public static String currentHouseAdPkg;
    public static int currentHouseAdImg;

    // private constructor
    private HouseAdKeeper(){
        mAds.add(new HouseAd("com.mimetra.nationflagquiz", R.drawable.ha_nflq, "Nation Flag Logo Quiz", "Quiz all nations' flag", R.drawable.ic_flag_logoquiz));
        mAds.add(new HouseAd("com.mimetra.logoquiz", R.drawable.ha_lqfp, "Logo Quiz Fun Plus", "The best logo quiz game for brands!",R.drawable.ic_logoquiz));
        mAds.add(new HouseAd("com.mimetra.fblogoquiz", R.drawable.ha_fclq, "Football Club Logo Quiz", "Football Club Logo Quiz - choices", R.drawable.ic_fb_logoquiz));
        mAds.add(new HouseAd("com.joidlab.weaponfight.free", R.drawable.ha_wf, "Weapon Fight", "Turn your mobile phone into a weapon!", R.drawable.ic_weaponfight));

        // amazon ones
        mAmazAds = new ArrayList<>();
        mAmazAds.add(new HouseAd("com.mimetra.logoquiz.free", R.drawable.ha_lqfp_amazon, "Logo Quiz Fun Plus", "The best logo quiz game for brands!",R.drawable.ic_logoquiz));
        mAmazAds.add(new HouseAd("com.mimetra.nationflagquiz.free", R.drawable.ha_nflq_amazon, "Nation Flag Logo Quiz", "Quiz all nations' flag", R.drawable.ic_flag_logoquiz));

    }

    /**
     * haData is taken only on the first call, and later calls keep the original; mContext,
     * however, is refreshed on every call and supplies the own-package default in getFilteredAds.
     */
    public static HouseAdKeeper instance(Context c, HouseAdData haData){
        if(instance == null){
            instance = new HouseAdKeeper();
            instance.had = haData;
        }

        instance.mContext = c;

        return instance;
    }

    HouseAdData had;
    public static abstract class HouseAdData{
        /**
         * Returns the package names to hide from the house ads; a null list hides nothing.
         */
        public abstract ArrayList<String> getRemovePackage();
    }

    /**
     * Built on first use and never rebuilt, so the list choice and the filter in force at that
     * first call hold for the rest of the process.
     */
    ArrayList<HouseAd> mFilteredAds;

    public ArrayList<HouseAd> getHouseAds(Activity activity){
        AppMetaDataBase metaData = AppMetaDataHandler.getAppMetaData(activity);
        return metaData.mIsAmazonApp ? mAmazAds : mAds;
    }

    public HouseAd getUnpromoedAd(Activity activity){
        HouseAd a = null;
        ArrayList<HouseAd> ads = getFilteredAds(activity);
        if(ads == null || ads.size() == 0){
            return a;
        }

        // Works on a copy so that removing already-promoted ads does not alter the cached filtered
        // list.
        ArrayList<HouseAd> unpromoedAds = new ArrayList<>(ads.size());
        for(HouseAd ca: ads){
            unpromoedAds.add(ca);
        }
        // Draws without replacement: each promoted draw is removed, so with three filtered ads at
        // most three preference lookups happen before the reset below.
        while(!unpromoedAds.isEmpty()){
            a = getRandomAd(activity, unpromoedAds);
            if(!isHouseAdPromoed(activity, a.mPackage)){
                return a;
            }
            unpromoedAds.remove(a);
        }

        // all ads were promoted, start over
        SharedPreferences sp = PreferencesUtil.getSpecificSettings(activity, PROMO_HOUSE_AD_PREF_TAG);
        // Clears every mark so all ads become eligible again, then draws from the full filtered
        // list; apply writes to disk asynchronously.
        sp.edit().clear().apply();
        a = getRandomAd(activity, null);
        return a;
    }

    /**
     * Uniform random pick; a null list means the cached filtered list, and the list must be
     * non-empty because nextInt(0) throws IllegalArgumentException.
     */
    private HouseAd getRandomAd(Activity activity, ArrayList<HouseAd> adList){
        ArrayList<HouseAd> ads = adList != null ? adList : getFilteredAds(activity);
        int length = ads.size();

        Random r = new Random();
        int index = r.nextInt(length);
        return ads.get(index);
    }

    public ArrayList<HouseAd> getFilteredAds(Activity activity){
        if(mFilteredAds == null){
            mFilteredAds = new ArrayList<>();

            ArrayList<String> filterPkgs;
            // Without HouseAdData, only the running app's own package is hidden, so an app never
            // promotes itself.
            if(had == null){
                filterPkgs = new ArrayList<>();
                filterPkgs.add(mContext.getPackageName());
            }else{
                filterPkgs = had.getRemovePackage();
            }

            for(HouseAd ad: getHouseAds(activity)){
                String pkg = ad.mPackage;
                if(filterPkgs != null && filterPkgs.contains(pkg)){
                    continue;
                }
                mFilteredAds.add(ad);
            }
        }

        return mFilteredAds;
    }

    public void promoHouseAd(Activity activity){
        String currentAdPkg = currentHouseAdPkg;
        // Does nothing until a house ad has been shown and its package recorded.
        if(currentAdPkg == null || currentAdPkg.trim().equals("")){
            return;
        }
        // Marks the package before launching, so the next getUnpromoedAd skips it even if the
        // store page fails to open.
        setHouseAdPromoed(activity, currentAdPkg);
        // open app product site
        Uri marketUri = Uri.parse(ApplicationMetaInfo.getMarketLinkPrefix(activity) + currentAdPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(marketUri);
        // NO_HISTORY keeps the opened store activity out of the back stack once the user leaves
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent);
    }

    private void setHouseAdPromoed(Context context, String pkg){
        SharedPreferences sharedPreferences = PreferencesUtil.getSpecificSettings(context, PROMO_HOUSE_AD_PREF_TAG);
        SharedPreferences.Editor et = sharedPreferences.edit();
        et.putBoolean(pkg, true);
        // commit writes synchronously, unlike the apply used for the reset.
        et.commit();
    }

    private boolean isHouseAdPromoed(Context context, String pkg){
        SharedPreferences sharedPreferences = PreferencesUtil.getSpecificSettings(context, PROMO_HOUSE_AD_PREF_TAG);
        // A package never opened reads as false, the default.
        boolean p = sharedPreferences.getBoolean(pkg, false);
        if(ALog.D){
            ALog.d(TAG, "Check if promo -- " + pkg + " - " + p);
        }
        return p;
    }

    public static class HouseAd{
        public String mPackage;
        public int mBannerImage;
        public String mTitle;
        public String mDesc;
        public int mIcon;
        public HouseAd(String pkg, int banner, String title, String desc, int icon){
            mPackage = pkg;
            mBannerImage = banner;
            mTitle = title;
            mDesc = desc;
            mIcon = icon;
        }
    }
}
