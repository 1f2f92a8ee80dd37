/*
 * Describes one interstitial ad slot: its network, tag, log label, ids, eCPM and show count. It
 * also holds the ad object built for the slot, created on first use. getAdInstanceByInstanceTag
 * turns a tag string into a new definition, with some networks gated by application checks or app
 * metadata flags, and returns null for unknown or disabled tags. Equality and hashing use only the
 * tag and ignore case, so hash-based sets of definitions keep one entry per tag.
 */
package com.mimetra.ad.mediation;

import android.app.Activity;

import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;

import java.util.Locale;

public class AdInstanceDefinition {

    /**
     * Network names are stored in mAdNetwork, and the instance tags below are the only keys
     * getAdInstanceByInstanceTag accepts.
     */
    public final static String AdNetwork_Admob = "admob";
    public final static String AdNetwork_Fan = "fan";
    public final static String AdNetwork_Appodeal = "appodeal";
    public final static String AdNetwork_Ogury = "ogury";
    public final static String AdNetwork_Heyzap = "heyzap";

    public final static String instance_tag_admob_1 = "admob_1";
    public final static String instance_tag_admob_2 = "admob_2";
    public final static String instance_tag_admob_3 = "admob_3";
    public final static String instance_tag_admob_4 = "admob_4";
    public final static String instance_tag_admob_5 = "admob_5";
    public final static String instance_tag_admob_6 = "admob_6";
    public final static String instance_tag_fan_1 = "fan_1";
    public final static String instance_tag_fan_2 = "fan_2";
    public final static String instance_tag_fan_3 = "fan_3";
    public final static String instance_tag_appodeal_1 = "appodeal_1";
    public final static String instance_tag_ogury_1 = "ogury_1";
    public final static String instance_tag_heyzap_1 = "heyzap_1";

    /**
     * mEcpm and mShowCount are the two sort keys of the mediator's comparator; mEcpm stays 0 until
     * setEcpm is called.
     */
    public int mEcpm;
    public int mShowCount;
    public String mAdNetwork;
    public String mInstanceTag;
    public String mLogTag;
    public String mAdId;
    public String mAdKey;
    /**
     * Among the definitions built by getAdInstanceByInstanceTag, only the appodeal one sets this
     * to true.
     */
    public boolean mNeedAlwaysLoaded;

    /**
     * Built on the first getInterstitialAd call and reused afterwards, so each definition owns at
     * most one ad object.
     */
    private InterstitialAdInterface mInterstitialAd;

    /**
     * A new array is built on every call, in the same order as the branches of
     * getAdInstanceByInstanceTag, so a caller may change it freely.
     */
    public static String[] getAllInstanceTags() {
        String[] tagArr = {
                instance_tag_admob_1,
                instance_tag_admob_2,
                instance_tag_admob_3,
                instance_tag_admob_4,
                instance_tag_admob_5,
                instance_tag_admob_6,
                instance_tag_fan_1,
                instance_tag_fan_2,
                instance_tag_fan_3,
                instance_tag_appodeal_1,
                instance_tag_ogury_1,
                instance_tag_heyzap_1
        };
        return tagArr;
    }

    /**
     * The factory below always passes empty id and key strings; mEcpm is left at its default of 0.
     */
    public AdInstanceDefinition(String adNetwork, String instanceTag, String logTag, String adId, String adKey,
                                boolean needAlwaysLoaded) {
        mAdNetwork = adNetwork;
        mInstanceTag = instanceTag;
        mLogTag = logTag;
        mAdId = adId;
        mAdKey = adKey;
        mNeedAlwaysLoaded = needAlwaysLoaded;
        mShowCount = 0;
    }

    /**
     * Synchronized so that two threads asking at the same time get the same object; the activity
     * only matters on the first call.
     */
    public synchronized InterstitialAdInterface getInterstitialAd(Activity activity) {
        if (mInterstitialAd == null) {
            mInterstitialAd = InterstitialAdFactory.getInterstitialAdByAdInstanceDefinition(activity, this);
        }
        return mInterstitialAd;
    }

    /**
     * Matching ignores case, so "ADMOB_2" yields the admob_2 definition with the lowercase tag
     * stored. A null tag, an unknown tag or a tag whose gate fails returns null. Each call builds
     * a new definition, so ad objects are never shared between results of separate calls.
     */
    public static AdInstanceDefinition getAdInstanceByInstanceTag(BaseApplication baseApplication, String instanceTag) {
        AdInstanceDefinition ret = null;
        if (instanceTag != null) {
            // The metadata is read before branching, even when the matched tag needs no flag.
            AppMetaDataBase amdb = AppMetaDataHandler.getAppMetaData(baseApplication);
            if (instanceTag.equalsIgnoreCase(instance_tag_admob_1)) {
                ret = new AdInstanceDefinition(AdNetwork_Admob, instance_tag_admob_1, "Admob_1", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_admob_2)) {
                ret = new AdInstanceDefinition(AdNetwork_Admob, instance_tag_admob_2, "Admob_2", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_admob_3)) {
                ret = new AdInstanceDefinition(AdNetwork_Admob, instance_tag_admob_3, "Admob_3", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_admob_4)) {
                ret = new AdInstanceDefinition(AdNetwork_Admob, instance_tag_admob_4, "Admob_4", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_admob_5)) {
                ret = new AdInstanceDefinition(AdNetwork_Admob, instance_tag_admob_5, "Admob_5", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_admob_6)) {
                ret = new AdInstanceDefinition(AdNetwork_Admob, instance_tag_admob_6, "Admob_6", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_fan_1) && baseApplication.isFanApiLevelSuitable()) {
                ret = new AdInstanceDefinition(AdNetwork_Fan, instance_tag_fan_1, "Fan_1", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_fan_2) && baseApplication.isFanApiLevelSuitable()) {
                ret = new AdInstanceDefinition(AdNetwork_Fan, instance_tag_fan_2, "Fan_2", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_fan_3) && baseApplication.isFanApiLevelSuitable()) {
                ret = new AdInstanceDefinition(AdNetwork_Fan, instance_tag_fan_3, "Fan_3", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_appodeal_1) && amdb.mIsAppodealEnable) {
                ret = new AdInstanceDefinition(AdNetwork_Appodeal, instance_tag_appodeal_1, "Appodeal_1", "", "", true);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_ogury_1) && amdb.mIsOguryEnable) {
                ret = new AdInstanceDefinition(AdNetwork_Ogury, instance_tag_ogury_1, "Ogury_1", "", "", false);
            } else if (instanceTag.equalsIgnoreCase(instance_tag_heyzap_1) && amdb.mIsHeyzapEnable) {
                ret = new AdInstanceDefinition(AdNetwork_Heyzap, instance_tag_heyzap_1, "Heyzap_1", "", "", false);
            }
        }
        return ret;
    }

    /**
     * Returns this so the call can be chained onto a newly built definition.
     */
    public AdInstanceDefinition setEcpm(int ecpm) {
        mEcpm = ecpm;
        return this;
    }

    /**
     * Just compare the instance tag
     */
    @Override
    public boolean equals(Object obj) {
        // Both tags must be non-null here; the factory always sets one.
        return obj instanceof AdInstanceDefinition && mInstanceTag.equalsIgnoreCase(((AdInstanceDefinition) obj).mInstanceTag);
    }

    @Override
    public int hashCode() {
        // Lowercases with Locale.ROOT to agree with equalsIgnoreCase in equals, so "Fan_1" and
        // "fan_1" give the same hash. A locale-sensitive lowercase, such as under a Turkish
        // locale, could put equal tags in different buckets.
        return mInstanceTag.toLowerCase(Locale.ROOT).hashCode();
    }

    /**
     * Synchronized so concurrent increments are not lost; a higher count moves the definition down
     * among definitions with equal eCPM.
     */
    public synchronized void addShowCount() {
        mShowCount++;
    }
}
