package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The switches of AppMetaData as the startup hands them to AppMetaDataHandler: over the defaults
 * of AppMetaDataBase, then the bundled config, then a cached remote config if it is newer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMetaDataTest {
    private MyApplication app;

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void appMetaDataValuesReachTheHandler() {
        AppMetaDataHandler.initAppMetaData(app);
        AppMetaDataBase meta = AppMetaDataHandler.getAppMetaData(app);

        assertSame(app.getRawAppMetaDataForInit(), meta);
        // AppMetaData's values, not the base defaults (banner on, Facebook off, 300 s, project 0),
        // and the bundled config, which names none of them, leaves them so
        assertFalse(meta.mIsAdBannerEnable);
        assertTrue(meta.mIsFbAdEnable);
        assertTrue(meta.mIsUnityVideoAdsEnable);
        assertEquals(5000, meta.mInterstitialAdInterval);
        assertEquals(29, meta.mTagRealProject);
        // the bundled config's md_version replaces the default 100
        assertEquals(1, meta.mVersion);
        // house popups and network interstitials both on
        assertEquals(InterstitialAdType.All, InterstitialAdManager.getInterstitialAdTypeBasedOnAllowAdType(app));
    }

    @Test
    public void aCachedRemoteConfigAppliesOnlyWhenNewerThanTheBundledOne() {
        FileUtil.writeTextFileToLocal(app, "{\"app.meta\": {\"md_version\": 1, \"is_ad_intst_enb\": false}}", "appconfig.json");
        AppMetaDataHandler.initAppMetaData(app);
        assertTrue(AppMetaDataHandler.getAppMetaData(app).mIsAdInterstitialEnable);

        FileUtil.writeTextFileToLocal(app, "{\"app.meta\": {\"md_version\": 2, \"is_ad_intst_enb\": false}}", "appconfig.json");
        AppMetaDataHandler.initAppMetaData(app);
        AppMetaDataBase meta = AppMetaDataHandler.getAppMetaData(app);
        assertFalse(meta.mIsAdInterstitialEnable);
        assertEquals(2, meta.mVersion);
        assertTrue(meta.mIsFbAdEnable);
        assertEquals(InterstitialAdType.HouseAd, InterstitialAdManager.getInterstitialAdTypeBasedOnAllowAdType(app));
    }

    @Test
    public void theVersionCodeLosesOnlyItsPrefix() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 901907;
        ApplicationMetaInfo.AppVersionCodeWithoutPrefix = -1;
        assertEquals(1907, ApplicationMetaInfo.getAppVersionCodeWithoutPrefix(app));
        ApplicationMetaInfo.AppVersionCodeWithoutPrefix = -1;
    }
}
