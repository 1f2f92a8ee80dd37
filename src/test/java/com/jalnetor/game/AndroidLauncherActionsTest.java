/*
 * Drives a started AndroidLauncher through the numbered game actions and checks what each one
 * produces: ad shows and statuses, started intents, dialogs, stored game preferences and Play
 * Games records. Before and after each test a local config server is started or stopped, its
 * address is passed through the config.server system property, and process-wide statics are reset
 * by reflection, so no test inherits another's state. launch builds and resumes the activity and
 * then drains the main looper, and act sends one action and drains it again, so assertions see the
 * posted answer. Several tests reach private fields by reflection to set times or to read the game
 * handler.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.games.Games;
import com.mimetra.ad.AdConfig;
import com.mimetra.ad.adapter.VideoAdAdapter;
import com.mimetra.ad.adapter.impl.unityads.UnityAdsAdapterImpl;
import com.mimetra.ad.interstitial.InterstitialAdInterface.AdStatus;
import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.tasks.RequestRating;
import com.mimetra.tasks.StartupTask;
import com.mimetra.util.FileUtil;
import com.mimetra.util.PreferencesUtil;
import com.mimetra.util.SettingsCommonUtil;
import com.project.ui.editor.ds.MyLabel;
import com.project.ui.editor.ds.UILoader;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.UnityAds;
import com.zalnerex.colors.swap.game.core.GameOverScreen;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.db.GdxSharedPreferences;

import configserver.ConfigServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Each action the game sends through PlatformListener.doAction, answered by a started AndroidLauncher
 * on the UI thread, and the rules those answers rest on. The ads, Unity video and Play Games are the
 * stand-ins of stubs/; the config server is the local stand-in with nothing to serve. Only the
 * completed-video test gives the GL thread a surface, so GdxGameHandler.create() runs there alone
 * (one test class per JVM can draw); elsewhere libGDX's onPause waits for a GL thread that never
 * draws once the activity has been resumed a second time, so no test pauses after that.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherActionsTest {
    /**
     * Request codes the launcher passes to startActivityForResult for the boards and the
     * achievement list; tests compare them with the recorded IntentForResult.
     */
    private static final int REQUEST_LEADERBOARD = 50001;
    private static final int REQUEST_ACHIEVEMENTS = 50002;

    /**
     * Gives each test its own folder for the config server, removed once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set in newProcess; controller and launcher are filled only by launch, so any helper that
     * touches launcher needs launch to have run first.
     */
    private HttpServer configServer;
    private MyApplication app;
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void newProcess() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back into the property before the
        // activity is built and can ask for its config.
        configServer = ConfigServer.start(folder.newFolder("config-server"), 0);
        System.setProperty("config.server", "http://localhost:" + configServer.getAddress().getPort());
        // The cast holds only while the manifest names MyApplication as the application class.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        forgetProcess();
        // the Play Games stand-in keeps its boards and unlocks for the whole JVM
        ((Map<?, ?>) getStatic(Games.Leaderboards.class, "sBestScores")).clear();
        ((List<?>) getStatic(Games.Achievements.class, "sUnlocked")).clear();
    }

    @After
    public void endProcess() throws Exception {
        System.clearProperty("config.server");
        configServer.stop(0);
        // These video switches are JVM-wide, so a test that turned them would leave them turned
        // for the next test unless they are put back to ready and completed here.
        UnityAds.setReady(true);
        UnityAds.finishNextShowWith(UnityAds.FinishState.COMPLETED);
        // Removes the eligibility worker that the video button test installs.
        UnityAdsAdapterImpl.getInstance().setVideoAdWorker(null);
        forgetProcess();
    }

    /**
     * Each test is an app start in a new process; Robolectric keeps static fields between tests, so
     * the once-per-process startup and the cached game preferences are forgotten.
     */
    private static void forgetProcess() throws Exception {
        // false lets StartupTask run its once-per-process work again on the next launch; null
        // drops the cached preferences object so getInstance cannot return one left by an earlier
        // test.
        setStatic(StartupTask.class, "mAlreadyRunTask", false);
        setStatic(GdxSharedPreferences.class, "instance", null);
    }

    /**
     * getDeclaredField sees only fields declared on that class itself, so a renamed or inherited
     * field fails setup with NoSuchFieldException; get(null) works because the field is static.
     */
    private static Object getStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Same lookup as getStatic, but writes the value.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private void openedBefore(int times) {
        // commit writes synchronously, so the count is stored before launch, and the startup then
        // counts this launch as one more open; openedBefore(2) followed by launch is the third
        // open.
        PreferencesUtil.getPermanentSettings(app).edit().putInt(SettingsCommonUtil.Tag_App_Open_Times, times).commit();
    }

    private void launch() {
        // setup takes the activity through create, start, postCreate, resume and visible; the idle
        // afterwards runs what those steps posted, such as startup work and ad loads.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        idle();
    }

    private void idle() {
        // Runs everything queued on the main looper up to now, including tasks those tasks post;
        // nothing posted runs until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the game sends it; the answer is posted to the UI thread, which is the test's thread here. */
    private void act(int action, Object data) {
        launcher.doAction(action, data);
        idle();
    }

    private GdxSharedPreferences gamePrefs() {
        return GdxSharedPreferences.getInstance();
    }

    private Intent nextStarted() {
        // Removes and returns the next started intent, or null when none was started, which tests
        // use to prove nothing opened.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private String latestMessage() {
        // Reads the message of the most recent alert dialog; if no alert dialog was shown this
        // throws instead of returning.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private String id(int stringId) {
        return launcher.getString(stringId);
    }

    private Intent topScoresBoard() {
        // A score recorded for the board shows up as EXTRA_SCORE on this intent; no such extra
        // means nothing was submitted.
        return Games.Leaderboards.getLeaderboardIntent(launcher.getApiClient(), id(R.string.leaderboard_top_scores));
    }

    private List<String> unlocked() {
        // The IDs Play Games holds as unlocked, read from the achievements intent.
        return Games.Achievements.getAchievementsIntent(launcher.getApiClient())
                .getStringArrayListExtra(Games.EXTRA_ACHIEVEMENT_IDS);
    }

    private AdStatus status(AdInstanceDefinition slot) {
        // Status of the slot's interstitial as created for the launcher context.
        return slot.getInterstitialAd(launcher).getAdStatus();
    }

    // ---- 1, 10, 11: interstitials ----

    @Test
    public void gameOverShowsTheBestLoadedAdEvenRightAfterTheStart() {
        launch();
        // a first start counts the interval from now; game over does not wait for it
        long before = System.currentTimeMillis();
        act(1, null);

        // One show on admob_1, recorded as Monetization, shows the first slot was the one chosen.
        assertEquals(1, app.mAdmob1.mShowCount);
        assertEquals(InterstitialAdType.Monetization.toString(), AdConfig.getLastShowInterstitialType(app));
        assertTrue(AdConfig.getLastShowInterstitialTime(app) >= before);
    }

    @Test
    public void screenChangeTouchLoadsAgainOnlyFiveSecondsAfterTheLastTouch() throws Exception {
        launch();
        act(1, null);
        // After the game over show the ad is closed and not yet reloaded.
        assertEquals(AdStatus.Closed, status(app.mAdmob1));
        // The mediator's private last-touch time is set directly, so the five-second window is
        // tested without waiting.
        Field lastTouch = app.getInterstitialAdsMediator().getClass().getDeclaredField("lastTouchNormalAdTime");
        lastTouch.setAccessible(true);

        // A touch just now: action 10 within 5000 ms leaves the closed ad as it is.
        lastTouch.setLong(app.getInterstitialAdsMediator(), System.currentTimeMillis());
        act(10, null);
        assertEquals(AdStatus.Closed, status(app.mAdmob1));

        // By the time action 10 runs at least 5000 ms have passed, and the ad is loaded again.
        lastTouch.setLong(app.getInterstitialAdsMediator(), System.currentTimeMillis() - 5000);
        act(10, null);
        assertTrue(app.mAdmob1.getInterstitialAd(launcher).isLoaded());
    }

    @Test
    public void screenChangeShowsAnAdOnlyOnceTheIntervalHasPassed() {
        launch();
        // The interval is in milliseconds, as it is subtracted from currentTimeMillis below.
        int interval = AppMetaDataHandler.getAppMetaData(app).mInterstitialAdInterval;
        // the first start of the app: the interval counts from the start
        assertTrue(AdConfig.getLastShowInterstitialTime(app) > 0);
        // With the last show stamped now, action 11 falls inside the interval and shows nothing,
        // so no show type has been recorded yet.
        AdConfig.setLong(app, AdConfig.Tag_Last_Show_Interstitial_Time, System.currentTimeMillis());
        act(11, null);
        assertNull(AdConfig.getLastShowInterstitialType(app));

        // Moving the last show back by exactly the interval makes it elapsed when action 11 runs.
        AdConfig.setLong(app, AdConfig.Tag_Last_Show_Interstitial_Time, System.currentTimeMillis() - interval);
        act(11, null);
        assertEquals(1, app.mAdmob1.mShowCount);

        // admob_3 is still loaded, but the interval starts again
        act(11, null);
        // The show just made stamped a new last-show time, so this third action falls inside the
        // interval again.
        assertEquals(0, app.mAdmob3.mShowCount);
    }

    @Test
    public void theFirstStartTriesTheLaunchAdOnceAndLaterStartsShowNormalAds() {
        openedBefore(1);
        launch();
        // tried, but nothing was loaded yet at the first start
        assertTrue(InterstitialAdManager.mIsShowLaunchAdCalled);
        assertNull(AdConfig.getLastShowInterstitialType(app));

        // The activity is stopped and restarted but not resumed; the show comes from the start
        // that follows, once an ad has loaded.
        controller.pause().stop();
        controller.restart();
        idle();
        assertEquals(1, app.mAdmob1.mShowCount);
        assertEquals(InterstitialAdType.Monetization.toString(), AdConfig.getLastShowInterstitialType(app));
    }

    // ---- 2, 3: share and rate ----

    @Test
    public void shareOffersAChooserAroundATextWithTheBestScore() {
        launch();
        // Set before action 2 because share reads the best score when the action runs.
        gamePrefs().setBestScore(42);
        act(2, null);

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT; only the best-score sentence of its
        // text is checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("My best score is 42,"));
    }

    @Test
    public void rateOpensTheStorePageOfThisApp() {
        launch();
        act(3, null);

        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The market scheme with this app's package name.
        assertEquals("market://details?id=com.jalnetor.game", view.getDataString());
    }

    // ---- 4, 5, 6, 8: Play Games ----

    @Test
    public void leaderboardOpensTheTopScoresBoardWhenSignedIn() {
        launch();
        // Signing in first lets action 4 open the single board straight away.
        launcher.beginUserInitiatedSignIn();
        act(4, null);

        IntentForResult board = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(REQUEST_LEADERBOARD, board.requestCode);
        assertEquals(id(R.string.leaderboard_top_scores), board.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void leaderboardSignsInFirstThenSubmitsTheBestScoreAndOpensTheBoards() {
        launch();
        gamePrefs().setBestScore(120);
        // Signed out, action 4 signs in, submits 120 to the top scores board and opens all boards
        // rather than the single one.
        act(4, null);

        assertTrue(launcher.isSignedIn());
        assertEquals(120L, topScoresBoard().getLongExtra(Games.EXTRA_SCORE, -1));
        IntentForResult boards = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(REQUEST_LEADERBOARD, boards.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_ALL_LEADERBOARDS", boards.intent.getAction());
    }

    @Test
    public void aFailedSignInOpensNothingAndForgetsTheQueuedScreen() {
        launch();
        // Makes the next sign-in attempt fail.
        launcher.failNextSignIn();
        act(4, null);
        assertFalse(launcher.isSignedIn());
        assertNull(nextStarted());

        // a later sign-in of its own opens no board
        launcher.beginUserInitiatedSignIn();
        // The board request queued before the failure was dropped, so a successful sign-in
        // afterwards opens nothing.
        assertNull(nextStarted());
    }

    @Test
    public void achievementsSignInFirstThenSendThePendingUnlocksAndOpenTheList() {
        launch();
        // Signed out, data 3 stores the achievement_30_points unlock as pending instead of sending
        // it.
        act(6, 3);
        // Written before action 5 so that the sign-in flush sees it; per these asserts true@false
        // counts as locked.
        gamePrefs().setAchievementData(id(R.string.achievement_40_points), "true@false");
        act(5, null);

        IntentForResult list = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(REQUEST_ACHIEVEMENTS, list.requestCode);
        assertTrue(list.intent.getStringArrayListExtra(Games.EXTRA_ACHIEVEMENT_IDS).contains(id(R.string.achievement_30_points)));
        // Once sent, the pending record is rewritten from false@false to false@true.
        assertEquals("false@true", gamePrefs().getAchievementData(id(R.string.achievement_30_points)));
        // a locked record is not sent
        assertFalse(unlocked().contains(id(R.string.achievement_40_points)));
        assertEquals("true@false", gamePrefs().getAchievementData(id(R.string.achievement_40_points)));
    }

    @Test
    public void achievementsOpenAtOnceWhenSignedIn() {
        launch();
        launcher.beginUserInitiatedSignIn();
        act(5, null);

        IntentForResult list = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(REQUEST_ACHIEVEMENTS, list.requestCode);
        // Signed in, action 5 opens the achievement list at once without a sign-in step.
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", list.intent.getAction());
    }

    @Test
    public void anUnlockIsSentWhenSignedInAndKeptForLaterWhenSignedOut() {
        launch();
        // Signed out, data 1 is stored as false@false for achievement_10_points and not reported.
        act(6, 1);
        assertEquals("false@false", gamePrefs().getAchievementData(id(R.string.achievement_10_points)));
        assertFalse(unlocked().contains(id(R.string.achievement_10_points)));

        launcher.beginUserInitiatedSignIn();
        // Signed in, data 9 is sent at once and stored as false@true for
        // achievement_30_characters.
        act(6, 9);
        assertEquals("false@true", gamePrefs().getAchievementData(id(R.string.achievement_30_characters)));
        assertTrue(unlocked().contains(id(R.string.achievement_30_characters)));
    }

    @Test
    public void aScoreReachesTheTopScoresBoardOnlyWhenSignedInAndNotZero() {
        launch();
        // Signed out: 55 is not submitted.
        act(8, 55);
        assertFalse(topScoresBoard().hasExtra(Games.EXTRA_SCORE));

        launcher.beginUserInitiatedSignIn();
        // Zero is skipped even when signed in.
        act(8, 0);
        assertFalse(topScoresBoard().hasExtra(Games.EXTRA_SCORE));
        act(8, 77);
        // The default of -1 tells a missing score apart from a stored one.
        assertEquals(77L, topScoresBoard().getLongExtra(Games.EXTRA_SCORE, -1));
    }

    // ---- 7, 12: the video award ----

    @Test
    public void videoButtonOfflineGivesTheNoInternetDialog() {
        launch();
        // With no active network the launcher answers action 7 with the no-internet dialog.
        shadowOf((ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        act(7, null);

        assertEquals(id(R.string.no_internet), latestMessage());
    }

    @Test
    public void videoButtonWithoutAReadyVideoGivesTheNoVideoDialog() {
        launch();
        // The network is there but no video is ready.
        UnityAds.setReady(false);
        act(7, null);

        assertEquals(id(R.string.no_video_ad_available), latestMessage());
    }

    @Test
    @Config(shadows = ShadowGLES20Status.class)
    public void aCompletedVideoAdds30StarsToTheGameOverScreenAndShowsTheAward() throws Exception {
        // Any data source gets empty media info, since Robolectric's ShadowMediaPlayer rejects
        // sources it has no info for and the game loads sounds when it is created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        launch();
        // the surface arrives, and the GL thread creates the game as on a phone
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) ((AndroidGraphics) launcher.getGraphics()).getView()).getFakeSurfaceHolder();
        // Every callback on the holder, including the GL view's own, gets the surface and a 480 by
        // 800 size, which lets the GL thread draw and create the game.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        }
        // The handler is private, so it is read by reflection.
        Field handlerField = AndroidLauncher.class.getDeclaredField("gdxGameHandler");
        handlerField.setAccessible(true);
        GdxGameHandler game = (GdxGameHandler) handlerField.get(launcher);
        // Polls every 20 ms, for up to 20 seconds, until the GL thread has built the game over
        // screen.
        long end = System.currentTimeMillis() + 20000;
        while (game.gameOverScreen == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        GameOverScreen gameOver = game.gameOverScreen;
        assertNotNull(gameOver);
        // 120 stars plus the 30 from a completed video gives the expected 150.
        gamePrefs().setTotalStars(120);
        act(7, null);

        assertEquals(150, gamePrefs().getTotalStars());
        Field uiField = GameOverScreen.class.getDeclaredField("uiLoader");
        uiField.setAccessible(true);
        // Reads the label at index 13 of the game over UI loader's actors; its text must show the
        // new total.
        MyLabel stars = (MyLabel) ((UILoader) uiField.get(gameOver)).actorList.get(13);
        assertEquals("150", stars.getText().toString());
        assertTrue(latestMessage().contains("awarded 30 coins"));
        // the activity ends, and with it the GL thread
        launcher.finish();
        controller.pause().stop().destroy();
    }

    @Test
    public void aSkippedOrFailedVideoGivesTheNoAwardDialog() {
        launch();
        gamePrefs().setTotalStars(120);
        // Both endings other than completed run in one test, one after the other.
        for (UnityAds.FinishState end : new UnityAds.FinishState[]{UnityAds.FinishState.SKIPPED, UnityAds.FinishState.ERROR}) {
            UnityAds.finishNextShowWith(end);
            // Keeping the earlier dialog lets assertNotSame prove that each ending shows a dialog
            // of its own.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            act(7, null);
            assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
            assertEquals(id(R.string.video_complete_no_award), latestMessage());
        }
        // Neither ending changed the total.
        assertEquals(120, gamePrefs().getTotalStars());
    }

    @Test
    public void theVideoButtonShowsWhileAVideoIsReadyForAnEligibleUser() {
        launch();
        // A static flag that action 12 sets from whether a video is ready and whether the user is
        // eligible.
        assertFalse(GameOverScreen.SHOW_VIDEO_AD_BUTTON);
        act(12, null);
        assertTrue(GameOverScreen.SHOW_VIDEO_AD_BUTTON);

        UnityAds.setReady(false);
        act(12, null);
        assertFalse(GameOverScreen.SHOW_VIDEO_AD_BUTTON);

        UnityAds.setReady(true);
        // A worker that declines eligibility hides the button even though a video is ready.
        UnityAdsAdapterImpl.getInstance().setVideoAdWorker(new VideoAdAdapter.VideoAdWorker() {
            @Override
            public boolean checkIfEligibleForWatchAwardAd() {
                return false;
            }

            @Override
            public String getVideoAdWorkerName() {
                return "not eligible";
            }
        });
        act(12, null);
        assertFalse(GameOverScreen.SHOW_VIDEO_AD_BUTTON);
    }

    // ---- 9: back ----

    @Test
    public void backShowsThePromoExitDialogAndItsExitFinishes() {
        launch();
        // With the promoted apps not installed, back shows the library's promo exit dialog.
        act(9, null);

        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Its second exit button finishes the activity.
        exit.findViewById(com.mimetra.R.id.button_exit_2).performClick();
        idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void backWithNoAppToPromoteShowsTheExitDialogAndItsExitFinishes() throws Exception {
        launch();
        // every app the bundled config promotes is on this phone already
        JSONArray promoted = new JSONObject(FileUtil.readTextFileFromAsset(app, "config/com.jalnetor.game.json"))
                .getJSONArray("promo.app.array");
        for (int i = 0; i < promoted.length(); i++) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = promoted.getJSONObject(i).getString("package_name");
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        act(9, null);

        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The positive button of the plain exit dialog finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(launcher.isFinishing());
    }

    // ---- the application's view of its activities ----

    @Test
    public void theApplicationFollowsItsActivityToTheFrontAndBack() {
        launch();
        assertSame(launcher, app.getCurrentActivity());
        assertTrue(app.isApplicationRunInForeground());

        // Once paused and stopped the application is no longer in the foreground.
        controller.pause().stop();
        assertFalse(app.isApplicationRunInForeground());

        // This is the second resume; the test then finishes and destroys the activity without
        // pausing it.
        controller.restart().resume();
        assertTrue(app.isApplicationRunInForeground());
        assertSame(launcher, app.getCurrentActivity());

        launcher.finish();
        controller.destroy();
        assertFalse(app.isApplicationRunInForeground());
    }

    // ---- the rating prompt: first at open 3, then every 4th open past 3, until rated twice ----

    @Test
    public void theThirdOpenAsksForARatingAndRateOpensTheStore() {
        // Two earlier opens make this launch the third, where the rating is first asked for.
        openedBefore(2);
        launch();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(id(R.string.rate_5_stars), shadowOf(ask).getMessage().toString());
        // Rate opens the store page and counts one rating.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jalnetor.game", store.getDataString());
        assertEquals(1, SettingsCommonUtil.getAppRatedCount(app));
    }

    @Test
    public void laterClosesTheRatingDialogWithoutCountingARating() {
        openedBefore(2);
        launch();

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Later only closes the dialog.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertFalse(ask.isShowing());
        assertNull(nextStarted());
        assertEquals(0, SettingsCommonUtil.getAppRatedCount(app));
    }

    private boolean asksAtOpen(int openTimes, int lastAskedAt, int ratedCount) {
        // Stores the open count, the open at which the prompt was last asked and the rated count
        // directly, then runs the rating check itself with the given arguments; the check is
        // called without a new launch.
        openedBefore(openTimes);
        SettingsCommonUtil.setLastAskRateOpenTime(app, lastAskedAt);
        PreferencesUtil.getPermanentSettings(app).edit().putInt("app_rated_count", ratedCount).commit();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        RequestRating.countOpenTimesAndAskToRateIfMatchSomeOpenCounts(launcher, 3, 3, 4, 2, true);
        // A different latest-dialog object means the check showed a new prompt.
        return ShadowAlertDialog.getLatestAlertDialog() != before;
    }

    @Test
    public void ratingIsAskedAtOpen3ThenAtMultiplesOf4AtLeastTwoOpensApart() {
        launch();
        // This launch is the first open, so no prompt yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Open 3, never asked before: asks. Open 4 after asking at 3: no. Open 6 is not a multiple
        // of 4: no. Open 8 is a multiple of 4 and five opens after 3: asks. Open 8 with two
        // ratings already: no.
        assertTrue(asksAtOpen(3, 0, 0));
        assertFalse(asksAtOpen(4, 3, 0));
        assertFalse(asksAtOpen(6, 3, 0));
        assertTrue(asksAtOpen(8, 3, 0));
        assertFalse(asksAtOpen(8, 3, 2));
    }
}
