/*
 * Checks which app config the app ends up using after it starts: the served remote JSON, the
 * cached appconfig.json or the bundled one, told apart by the meta data version, the interstitial
 * interval, admob_3's eCPM and the top promoted app's name. Each test sets what the servers answer
 * with serve, starts the app, then polls with waitFor, because the answer arrives from a request
 * thread through the main looper. Other tests check that promo images end up in the app's files
 * and that a banner ID left as FAKE_ID is taken from the remote config.
 */
package com.jalnetor.game;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.mimetra.ad.AdsKeeper;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.config.ConfigLoader;
import com.mimetra.app.config.ConfigManager;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.app.config.model.PromoApp.CheckInterstitial;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The remote app config as StartupTask loads it through ConfigLoader: from the first server, else
 * the backup; a good answer is cached in appconfig.json and applied, else the cached or the
 * bundled config stays; the promoted apps' images are downloaded into the app's files.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest extends ConfigServerTestBase {

    private String topPromoApp() {
        // The top-priority promoted app under these flags, as a name, or null when there is none.
        PromoApp top = PromoAppLoader.getTopPriorityPromoAppData(app, true, false, CheckInterstitial.Dont_Care);
        return top == null ? null : top.mName;
    }

    private String cached() {
        // The cached remote JSON text, or null when nothing has been cached.
        return ConfigLoader.readCachedRemoteJsonConfig(app);
    }

    private void assertRemoteConfigApplied() {
        // The remote config differs from the bundled one in all four values: version 2 instead of
        // 1, the interval, admob_3's eCPM, and Blue Square instead of Red Circle on top.
        assertEquals(2, AppMetaDataHandler.getAppMetaData(app).mVersion);
        assertEquals(120000, AppMetaDataHandler.getAppMetaData(app).mInterstitialAdInterval);
        assertEquals(20, app.mAdmob3.mEcpm);
        assertEquals("Blue Square", topPromoApp());
    }

    @Test
    public void remoteConfigIsLoadedAppliedAndCached() throws Exception {
        JSONObject remote = remoteConfig();
        serve(PRIMARY, remote);
        startApp();
        // Just after start the bundled config still holds.
        assertEquals("Red Circle", topPromoApp());

        // the answer waits in the main looper while a garbage collection runs
        for (int i = 0; i < 1500 && !answerQueued(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        System.gc();
        waitFor(() -> "Blue Square".equals(topPromoApp()));
        assertRemoteConfigApplied();
        assertEquals(remote.toString(), cached());
    }

    /** True once android-async-http's request thread has posted its finish message (3) to the main looper. */
    private static boolean answerQueued() {
        StringBuilder queued = new StringBuilder();
        // dump writes each queued message as text; the check looks for message 3 aimed at a
        // handler whose class is in the com.loopj package.
        Looper.getMainLooper().dump(queued::append, "");
        return queued.toString().contains("what=3 target=com.loopj.");
    }

    @Test
    public void backupServerAnswersWhenTheFirstFails() throws Exception {
        JSONObject remote = remoteConfig();
        // Only the backup serves, so the first server's request fails.
        serve(BACKUP, remote);
        startApp();

        waitFor(() -> "Blue Square".equals(topPromoApp()));
        assertRemoteConfigApplied();
        assertEquals(remote.toString(), cached());
    }

    @Test
    public void withBothServersFailingTheBundledConfigStays() throws Exception {
        // Nothing is served, so both servers fail.
        startApp();

        // the promoted apps of the bundled config get their images all the same
        waitFor(() -> downloaded("icon_red_circle.png") && downloaded("feature_blue_square.png"));
        assertEquals(1, AppMetaDataHandler.getAppMetaData(app).mVersion);
        assertEquals("Red Circle", topPromoApp());
        // A failed load writes no cache.
        assertEquals(null, cached());
    }

    @Test
    public void withBothServersFailingTheCachedConfigStays() throws Exception {
        // The cache file is written before the start, so it is there when both servers fail.
        Files.write(app.getFileStreamPath("appconfig.json").toPath(), remoteConfig().toString().getBytes(UTF_8));
        startApp();

        // images only for the promoted apps the cached config keeps on
        waitFor(() -> downloaded("icon_blue_square.png") && downloaded("feature_blue_square.png"));
        assertRemoteConfigApplied();
        assertFalse(app.getFileStreamPath("icon_red_circle.png").exists());
    }

    @Test
    public void configFailingValidationIsNotApplied() throws Exception {
        JSONObject unfinished = remoteConfig();
        // Changing config.validation.finish makes the served config fail validation.
        unfinished.getJSONObject("config.validation").put("finish", "not_finished");
        serve(PRIMARY, unfinished);
        startApp();

        // Waits for the log line, since a rejected config leaves nothing else to watch for.
        waitFor(() -> ShadowLog.getLogsForTag("ConfigLoader").stream()
                .anyMatch(log -> log.msg.equals("Validation on remote config json failed.")));
        assertEquals(1, AppMetaDataHandler.getAppMetaData(app).mVersion);
        assertEquals("Red Circle", topPromoApp());
        assertEquals(null, cached());
    }

    @Test
    public void imagesAreDownloadedIntoTheAppsFilesAndAMissingOneAgain() throws Exception {
        serve(PRIMARY, remoteConfig());
        startApp();

        String[] images = {"icon_red_circle.png", "feature_red_circle.png", "icon_blue_square.png", "feature_blue_square.png"};
        waitFor(() -> Arrays.stream(images).allMatch(this::downloaded));
        File icon = app.getFileStreamPath("icon_blue_square.png");
        // The downloaded icon must match the served source image byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("config/imgs/icon_blue_square.png").toPath()), Files.readAllBytes(icon.toPath()));

        // With one image deleted, a second run of the config work downloads it again.
        icon.delete();
        allowConfigLoad();
        ConfigLoader.startWorkOnAppConfig(app);
        waitFor(() -> downloaded("icon_blue_square.png"));
    }

    @Test
    public void aBannerIdLeftAsFakeIdComesFromTheRemoteConfig() {
        // The spy returns FAKE_ID for the banner ID resource, and the wrapper context hands out
        // the spy, so getAdmobBannerId falls back to the ID set by setAdmobBannerConfig.
        Resources resources = spy(app.getResources());
        doReturn("FAKE_ID").when(resources).getText(com.mimetra.R.string.ad_banner_admob_1_id);
        ConfigManager.setAdmobBannerConfig(app, "ca-app-pub-0000000000000000/0000000099", true);
        assertEquals("ca-app-pub-0000000000000000/0000000099", AdsKeeper.getAdmobBannerId(new ContextWrapper(app) {
            @Override public Resources getResources() {
                return resources;
            }
        }));
    }
}
