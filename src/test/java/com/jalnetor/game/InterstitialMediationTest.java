/*
 * The tests load MyApplication's interstitial slots through the mediator and check each slot's
 * AdStatus before and after the ads answer. setUp runs the local config pass first, because that
 * pass creates the slots the mediator works with. touchNormalAd and touchLaunchAd start loading
 * only the best slot of each set; nothing answers until adsAnswer idles the main looper, so
 * statuses read before it are Loading or Init. setNoFill on admob_1's unit id makes that slot
 * fail, and the After method turns fill back on.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.ad.interstitial.InterstitialAdInterface.AdStatus;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.ad.mediation.InterstitialAdsMediator;
import com.mimetra.app.AppMetaDataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The interstitial sets of MyApplication as the mediator loads and shows them: each set loads its
 * best slot by eCPM, a slot without fill hands over to the next one, and the best loaded ad of all
 * sets is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialMediationTest {
    private MyApplication app;
    private Activity activity;
    private InterstitialAdsMediator mediator;

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // the local config pass creates the slots, as at start
        AppMetaDataHandler.initAppMetaData(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mediator = app.getInterstitialAdsMediator();
    }

    @After
    public void fillAgain() {
        // setNoFill is a static setting on InterstitialAd, so without this one test's missing fill
        // would carry into the tests that follow.
        InterstitialAd.setNoFill(activity.getString(R.string.ad_interstitial_admob_1_id), false);
    }

    private AdStatus status(AdInstanceDefinition slot) {
        // The slot's ad is fetched for this activity and only its status is read.
        return slot.getInterstitialAd(activity).getAdStatus();
    }

    private void adsAnswer() {
        // The ads' load and show answers are posted to the main looper, so they arrive only when
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSetLoadsItsBestSlotAndTheBestLoadedAdIsShown() {
        mediator.touchNormalAd(activity);

        // first set: admob_1 (10) before admob_2 (9) and fan_1 (8); second set: admob_3 (5) first
        assertEquals(AdStatus.Loading, status(app.mAdmob1));
        assertEquals(AdStatus.Loading, status(app.mAdmob3));
        for (AdInstanceDefinition other : new AdInstanceDefinition[]{app.mAdmob2, app.mFan1, app.mFan2, app.mFan3,
                app.mAdmob4, app.mAdmob5, app.mAdmob6}) {
            // The slot's tag is the assert message, so a failure names the slot that left Init.
            assertEquals(other.mInstanceTag, AdStatus.Init, status(other));
        }

        adsAnswer();
        assertTrue(app.mAdmob1.getInterstitialAd(activity).isLoaded());
        assertTrue(app.mAdmob3.getInterstitialAd(activity).isLoaded());

        // admob_1 is shown rather than admob_3 because its eCPM, 10, is higher than 5.
        assertTrue(mediator.showAd(activity));
        adsAnswer();
        assertEquals(1, app.mAdmob1.mShowCount);
        assertEquals(0, app.mAdmob3.mShowCount);
        // After the show and the answer, the ad is no longer loaded and its status is Closed, so
        // it must load again before another show.
        assertFalse(app.mAdmob1.getInterstitialAd(activity).isLoaded());
        assertEquals(AdStatus.Closed, status(app.mAdmob1));
        // The type of the last shown interstitial is kept as a string, the name of Monetization.
        assertEquals(InterstitialAdType.Monetization.toString(), AdConfig.getLastShowInterstitialType(activity));
    }

    @Test
    public void aSlotWithoutFillHandsOverToTheNextByEcpm() {
        InterstitialAd.setNoFill(activity.getString(R.string.ad_interstitial_admob_1_id), true);
        mediator.touchNormalAd(activity);
        adsAnswer();

        // admob_1 fails, and the first set moves on to admob_2 (9) only; fan_1 (8) stays Init
        // because admob_2 filled.
        assertEquals(AdStatus.Failed, status(app.mAdmob1));
        assertTrue(app.mAdmob2.getInterstitialAd(activity).isLoaded());
        assertEquals(AdStatus.Init, status(app.mFan1));

        // admob_2 (9) goes before the second set's admob_3 (5)
        mediator.showAd(activity);
        assertEquals(1, app.mAdmob2.mShowCount);
        assertEquals(0, app.mAdmob3.mShowCount);
    }

    @Test
    public void launchSetsLoadAdmobAndFacebookSlots() {
        mediator.touchLaunchAd(activity);

        // launch top: admob_1; launch bottom: fan_1 (8) before admob_6 (2)
        assertEquals(AdStatus.Loading, status(app.mAdmob1));
        assertEquals(AdStatus.Loading, status(app.mFan1));
        assertEquals(AdStatus.Init, status(app.mAdmob6));

        // The ad classes are compared by simple name.
        assertEquals("AdmobInterstitialAd", app.mAdmob1.getInterstitialAd(activity).getClass().getSimpleName());
        assertEquals("FacebookInterstitialAd", app.mFan1.getInterstitialAd(activity).getClass().getSimpleName());

        adsAnswer();
        assertTrue(app.mFan1.getInterstitialAd(activity).isLoaded());
        // One loaded launch slot is enough for isAdLoaded to be true.
        assertTrue(mediator.isAdLoaded(activity));
    }

    @Test
    public void ecpmsOfANewerRemoteConfigReorderTheSets() {
        // md_version 2 is newer than the bundled 1, so these eCPMs apply: fan_1 at 20 now leads
        // admob_1 (10) in the first set, and admob_6 at 7 leads admob_3 (5) in the second.
        AppMetaDataHandler.onRemoteConfigLoaded(app,
                "{\"app.meta\": {\"md_version\": 2}, \"intst.ads.ecpm\": {\"fan_1\": 20, \"admob_6\": 7}}");
        mediator.touchNormalAd(activity);

        assertEquals(AdStatus.Loading, status(app.mFan1));
        assertEquals(AdStatus.Init, status(app.mAdmob1));
        assertEquals(AdStatus.Loading, status(app.mAdmob6));
        assertEquals(AdStatus.Init, status(app.mAdmob3));
    }
}
