/*
 * Turns a slot definition into a network-specific interstitial. The slot's tag selects its ad id,
 * the app's adapter for the slot's network builds the ad, and the ad is linked back to its
 * definition so that its shows are counted there. The definition's id field is overwritten on
 * every call.
 */
package com.mimetra.ad.mediation;

import android.app.Activity;

import com.mimetra.ad.AdConfig;
import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.app.BaseApplication;

/**
 * Makes the ad of a slot: admob_* slots become AdMob interstitials and fan_* slots Facebook
 * Audience Network interstitials, each with the ad id that AdConfig keeps for its tag.
 */
public class InterstitialAdFactory {

    public static InterstitialAdInterface getInterstitialAdByAdInstanceDefinition(Activity activity, AdInstanceDefinition adDef) {
        // The cast needs the app's Application to be a BaseApplication, which hands out the
        // network adapters.
        BaseApplication app = (BaseApplication) activity.getApplication();
        // a slot is built with an empty id; its id comes from the app's resources
        adDef.mAdId = getAdId(activity, adDef.mInstanceTag);
        InterstitialAdInterface ad;
        if (AdInstanceDefinition.AdNetwork_Admob.equals(adDef.mAdNetwork)) {
            ad = app.getAdmobAdapter().createAdmobInterstitialAd(activity, adDef.mInstanceTag, adDef.mAdId);
        } else if (AdInstanceDefinition.AdNetwork_Fan.equals(adDef.mAdNetwork)) {
            ad = app.getFacebookANAdapter().createFacebookInterstitialAd(activity, adDef.mInstanceTag, adDef.mAdId);
        } else {
            // A network other than AdNetwork_Admob or AdNetwork_Fan fails with an exception, so a
            // caller never gets null back.
            throw new IllegalArgumentException("No interstitial ad of network [" + adDef.mAdNetwork + "] can be made.");
        }
        // Linked before returning, because show() on the ad adds to this definition's show count.
        ad.setAdInstanceDefinition(adDef);
        return ad;
    }

    /**
     * A tag that matches no case gets an empty id, which is still passed on to the adapter; a null
     * tag makes the String switch throw NullPointerException.
     */
    private static String getAdId(Activity activity, String instanceTag) {
        switch (instanceTag) {
            case AdInstanceDefinition.instance_tag_admob_1:
                return AdConfig.getAdmob_1_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_admob_2:
                return AdConfig.getAdmob_2_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_admob_3:
                return AdConfig.getAdmob_3_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_admob_4:
                return AdConfig.getAdmob_4_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_admob_5:
                return AdConfig.getAdmob_5_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_admob_6:
                return AdConfig.getAdmob_6_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_fan_1:
                return AdConfig.getFan_1_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_fan_2:
                return AdConfig.getFan_2_InterstitialAdId(activity);
            case AdInstanceDefinition.instance_tag_fan_3:
                return AdConfig.getFan_3_InterstitialAdId(activity);
            default:
                return "";
        }
    }
}
