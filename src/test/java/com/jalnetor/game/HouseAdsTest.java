/*
 * The tests run the whole startup through startApp and then drive the house-ad views: the promo
 * dialog, the promo exit dialog and the offer bubble. Each checks what the view shows against the
 * bundled config's promoted apps, which promoApp finds by the name read off the view. Small
 * helpers read view text and drawables, the next store intent, and PromoAppLoader's private count
 * map by reflection. Two tests write appconfig.json with md_version 2 before startApp, so the
 * startup takes that file over the bundled config, whose md_version is 1.
 */
package com.jalnetor.game;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.ad.HouseAdKeeper;
import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.ad.view.PromoAppDialog;
import com.mimetra.ad.view.PromoAppDialogOld_2;
import com.mimetra.ad.view.PromoAppOfferBubble;
import com.mimetra.app.SimpleBaseActivity;
import com.mimetra.app.config.ConfigLoader;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.app.config.model.PromoApp.CheckInterstitial;
import com.mimetra.util.MiscUtil;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The house ads the config's promoted apps feed: the promo dialog InterstitialAdManager shows when
 * no network ad is loaded, the promo exit dialog on back, the offer bubble, and an installed
 * promoted app recognised by PromoAppInstallationTracker. The servers give no config here, so the
 * bundled one is in use.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest extends ConfigServerTestBase {

    /** The promoted app of the bundled config with this name. */
    private static PromoApp promoApp(String name) throws Exception {
        // The bundled config is read from disk and parsed again on every call, and the match on
        // mName is exact, so a view must show the name just as the config spells it.
        for (PromoApp promoApp : ConfigLoader.parsePromoApps(bundledConfig().toString())) {
            if (promoApp.mName.equals(name)) {
                return promoApp;
            }
        }
        // A view that shows a name the bundled config lacks fails the test here, before any later
        // assert runs.
        throw new AssertionError("no promoted app " + name);
    }

    /**
     * The cast assumes the id names a TextView; an id the view tree lacks gives a
     * NullPointerException, not a failed assert.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only a BitmapDrawable counts as the icon being shown; any other drawable type, or none,
     * gives false.
     */
    private static boolean showsBitmap(View root, int id) {
        return ((ImageView) root.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    private static void assertOpensStoreFor(Activity activity, PromoApp promoApp) {
        // getNextStartedActivity takes the oldest intent not yet read, so each call uses up one,
        // and the store intent must be the first activity started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + promoApp.mPackage, intent.getDataString());
    }

    private static int promoWayCount(String promoWay) throws Exception {
        // The field is read with get(null), so it is static, and its counts carry over from
        // earlier tests in the same process.
        Field counts = PromoAppLoader.class.getDeclaredField("promoWaysAndCountMap");
        counts.setAccessible(true);
        Integer count = ((Map<?, Integer>) counts.get(null)).get(promoWay);
        // A way with no entry yet counts as 0, so a baseline can be read before the first show
        // under that way.
        return count == null ? 0 : count;
    }

    /** The launch time InterstitialAdManager.init recorded (AppConfig), moved 31 s back. */
    private static void launched31SecondsAgo(Activity activity) {
        // The recorded time is moved back rather than the test waiting: a launch 31 s ago is past
        // the 30 s after which a house ad may stand in.
        AdConfig.setLong(activity, "app_launch_time", System.currentTimeMillis() - 31000);
    }

    @Test
    public void promoDialogTakesThePlaceOfAnUnloadedNetworkAd() throws Exception {
        Activity activity = startApp();
        // With no network ad loaded, the house ad is the only thing showNormalAd can show, which
        // the HouseAd result below relies on.
        assertFalse(app.getInterstitialAdsMediator().isAdLoaded(activity));
        // The baseline is read before the show because the static map keeps counts from earlier
        // tests.
        int popups = promoWayCount(PromoAppLoader.Promo_Way_Popup_1st);

        // a house ad stands in for a network ad that is not loaded from 30 s after the launch on
        launched31SecondsAgo(activity);
        assertEquals(InterstitialAdType.HouseAd, InterstitialAdManager.showNormalAd(activity, InterstitialAdType.All, false, "test"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoAppDialog && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        // The test does not fix which promoted app the dialog picks, so it looks the shown one up
        // by its displayed name and checks the rest against it.
        PromoApp shown = promoApp(text(root, R.id.promo_app_name));
        assertEquals(shown.mPromoDesc, text(root, R.id.promo_app_words));
        assertTrue(showsBitmap(root, R.id.promo_app_icon));
        // One show adds exactly one to the Popup_1st count.
        assertEquals(popups + 1, promoWayCount(PromoAppLoader.Promo_Way_Popup_1st));

        root.findViewById(R.id.button_download).performClick();
        assertOpensStoreFor(activity, shown);

        // The last show time is cleared first, so the check after closing passes only if the close
        // itself writes the current time.
        AdConfig.setLong(activity, AdConfig.Tag_Last_Show_Interstitial_Time, 0);
        long beforeClose = System.currentTimeMillis();
        root.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdConfig.getLastShowInterstitialTime(activity) >= beforeClose);
    }

    @Test
    public void backShowsThePromoExitDialog() throws Exception {
        Activity activity = startApp();
        // The callback is a lambda, which cannot assign a local, so it records the exit in a
        // one-element array.
        boolean[] exited = {false};
        MiscUtil.showExitDialogOrPromoExitDialog(activity, () -> exited[0] = true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoAppDialogOld_2 && dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        PromoApp shown = promoApp(text(root, R.id.promo_app_name));
        assertEquals(shown.mPromoDesc, text(root, R.id.promo_app_words));
        assertTrue(showsBitmap(root, R.id.promo_app_icon));

        root.findViewById(R.id.button_download).performClick();
        assertOpensStoreFor(activity, shown);
        // The exit button both runs the exit callback and dismisses the dialog.
        root.findViewById(R.id.button_exit_2).performClick();
        assertTrue(exited[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offerBubbleShowsAPromotedApp() throws Exception {
        Activity activity = startApp();
        // the bubble's views, as the activity's own layout would hold them
        LinearLayout container = new LinearLayout(activity);
        container.setId(R.id.todayOfferContainer);
        container.setVisibility(View.GONE);
        // The icon must be an ImageView for showsBitmap and the labels TextViews for text; each
        // view gets the id the bubble looks up.
        for (int id : new int[]{R.id.todayOfferAppIcon, R.id.todayOfferLabel1, R.id.todayOfferLabel2, R.id.todaysOfferClose}) {
            View view = id == R.id.todayOfferAppIcon ? new ImageView(activity) : new TextView(activity);
            view.setId(id);
            container.addView(view);
        }
        // The container becomes the activity's content, so it is visible through the activity when
        // the bubble looks up its ids.
        activity.setContentView(container);

        assertTrue(new PromoAppOfferBubble(activity, PromoAppLoader.Promo_Way_Bubble_1st).showBubble(activity, 1, true));
        assertEquals(View.VISIBLE, container.getVisibility());
        // The bubble's second label must hold the app name exactly, since promoApp looks the app
        // up by it.
        PromoApp shown = promoApp(text(container, R.id.todayOfferLabel2));
        assertTrue(showsBitmap(container, R.id.todayOfferAppIcon));

        container.findViewById(R.id.todayOfferAppIcon).performClick();
        assertOpensStoreFor(activity, shown);
        container.findViewById(R.id.todaysOfferClose).performClick();
        // Close hides the container again, back to the GONE it started with.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aConfigWithoutPromotedAppsHasNoneToFindByPackage() throws Exception {
        JSONObject noPromotedApps = bundledConfig();
        // md_version 2 makes this file newer than the bundled config's 1, so the startup takes it;
        // with version 1 it would be ignored.
        noPromotedApps.getJSONObject("app.meta").put("md_version", 2);
        noPromotedApps.remove("promo.app.array");
        // The file is written before startApp so that the startup's config pass reads it.
        Files.write(app.getFileStreamPath("appconfig.json").toPath(), noPromotedApps.toString().getBytes(UTF_8));
        startApp();
        // Red Circle's package comes from the bundled config, so a null result shows the promoted
        // apps now come from the written file alone.
        assertNull(PromoAppLoader.getPromoAppByPackageName(app, promoApp("Red Circle").mPackage));
    }

    /** An activity of the library, which awards the promoted apps installed from its house ads. */
    public static class AwardingActivity extends SimpleBaseActivity {
        /**
         * Each award the library makes is recorded as the app name followed by " first" or "
         * again".
         */
        final List<String> awarded = new ArrayList<>();

        @Override protected void awardInstalledApp(boolean first, String appName, boolean importantApp) {
            awarded.add(appName + (first ? " first" : " again"));
        }
        @Override public void promo(View v) {}
        @Override protected int getAdViewId() { return 0; }
        @Override protected boolean handlePopupAdInSimpleBaseActivity() { return false; }
        @Override protected int getHouseAdViewId() { return 0; }
        @Override protected HouseAdKeeper.HouseAdData getHouseAdData() { return null; }
        @Override protected boolean isShownAsDialog() { return true; }
    }

    /** An activity of the library without its ads. */
    public static class PureActivity extends AwardingActivity {
        /**
         * Only this override sets it apart from AwardingActivity.
         */
        @Override protected boolean isPureActivity() { return true; }
    }

    @Test
    public void backClosesAnActivityWithoutAds() {
        PureActivity activity = Robolectric.buildActivity(PureActivity.class).setup().get();
        // With no ads, back finishes the activity at once instead of showing an exit or promo
        // dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installedPromotedAppIsRecognised() throws Exception {
        // a config that awards installing a promoted app
        JSONObject awarding = bundledConfig();
        // Both keys go into one config: version 2 so it replaces the bundled one, and the switch
        // that turns on awards for installs.
        awarding.getJSONObject("app.meta").put("md_version", 2).put("is_awd_inst_enb", true);
        Files.write(app.getFileStreamPath("appconfig.json").toPath(), awarding.toString().getBytes(UTF_8));
        Activity activity = startApp();
        launched31SecondsAgo(activity);
        InterstitialAdManager.showNormalAd(activity, InterstitialAdType.All, false, "test");
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PromoApp shown = promoApp(text(root, R.id.promo_app_name));
        // The download is clicked for the shown app before its package is installed.
        root.findViewById(R.id.button_download).performClick();

        PackageInfo installed = new PackageInfo();
        installed.packageName = shown.mPackage;
        shadowOf(app.getPackageManager()).installPackage(installed);
        AwardingActivity next = Robolectric.buildActivity(AwardingActivity.class).setup().get();
        // Building a fresh AwardingActivity after the install is what leads to the award; the list
        // must hold exactly one entry, marked " first".
        assertEquals(List.of(shown.mName + " first"), next.awarded);

        // once awarded, the app is no longer promoted, even when removed again
        shadowOf(app.getPackageManager()).deletePackage(shown.mPackage);
        PromoApp promoted = PromoAppLoader.getTopPriorityPromoAppData(app, true, false, CheckInterstitial.Dont_Care);
        assertNotNull(promoted);
        // Some promoted app is still found, but not the awarded one, even though it is no longer
        // installed.
        assertNotEquals(shown.mName, promoted.mName);
    }
}
