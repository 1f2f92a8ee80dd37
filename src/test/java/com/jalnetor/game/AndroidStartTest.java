package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.mimetra.activity.SplashActivityBase;

import com.mimetra.ad.interstitial.InterstitialAdInterface.AdStatus;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.tasks.StartupTask;
import com.mimetra.util.DateUtil;
import com.mimetra.util.MiscUtil;
import com.mimetra.util.PreferencesUtil;
import com.mimetra.util.SettingsCommonUtil;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/**
 * The app starts as on a phone: Robolectric creates MyApplication from the manifest, then
 * AndroidLauncher goes through onCreate, onStart and onResume, and the startup work of the library
 * runs on the way. The remote config is asked of a local config server that has none.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer configServer;

    @Before
    public void localConfigServer() throws IOException {
        configServer = ConfigServer.start(folder.newFolder("config-server"), 0);
        System.setProperty("config.server", "http://localhost:" + configServer.getAddress().getPort());
    }

    @After
    public void stopConfigServer() {
        System.clearProperty("config.server");
        configServer.stop(0);
    }

    @Test
    public void theLauncherResumesAfterTheStartupWork() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        // BaseActivityHelper followed the launcher to the front
        assertSame(launcher, app.getCurrentActivity());
        assertTrue(app.isApplicationRunInForeground());

        // StartupTask ran every step: install day, open counts, app meta data, ads
        assertFalse(StartupTask.hasNotRunStartupTask());
        SharedPreferences settings = PreferencesUtil.getPermanentSettings(app);
        String installDay = settings.getString(SettingsCommonUtil.Tag_Install_App_Day, null);
        assertEquals(0, DateUtil.calculateDayDifference(installDay, DateUtil.getTodayDateStringInDetailFormat()));
        assertEquals(1, SettingsCommonUtil.getAppOpenTimes(app));
        assertEquals(1, settings.getInt(SettingsCommonUtil.Tag_Launch_Activity_Open_Times, 0));

        assertSame(app.getRawAppMetaDataForInit(), AppMetaDataHandler.getAppMetaData(app));
        assertTrue(ApplicationMetaInfo.HasInit);
        assertEquals(app.getString(R.string.app_id), ApplicationMetaInfo.AppId);
        assertEquals(12451000, ApplicationMetaInfo.GoolePlayGmsVersion);

        assertTrue(app.getUnityAdsAdapter().isInitialized());
        assertTrue(app.getUnityAdsAdapter().isReady());
        // onStart touched the interstitials: the best ad of the first set is on its way
        assertNotEquals(AdStatus.Init, app.mAdmob1.getInterstitialAd(launcher).getAdStatus());

        // the project init task set the house ad settings
        assertEquals(1, MiscUtil.readIntFromPref(app, "tag_download_game_award_type", -1));
    }

    /** A splash screen of the library, which counts the main screens it opens. */
    public static class Splash extends SplashActivityBase {
        static int mainScreensOpened;

        @Override protected void gotoMainActivity() {
            mainScreensOpened++;
        }
    }

    @Test
    public void aSplashRotatedWhileWaitingOpensTheMainScreenOnce() {
        Splash.mainScreensOpened = 0;
        Robolectric.buildActivity(Splash.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, Splash.mainScreensOpened);
    }
}
