/*
 * Each test builds a fresh Activity, without running its lifecycle, and calls the static helpers
 * that keep launch counts, days and flags in preferences. Robolectric gives every test empty
 * preferences, which the counts of 1 and 2 and the first-launch rules rely on. The daemon-task
 * test fills in notification info for both task types, so that DaemonTask.init gets as far as its
 * check for the alarm receiver.
 */
package com.mimetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.tasks.DaemonTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The counts and days the startup keeps (StartupTask, AndroidLauncher) and the rules that read them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCommonUtilTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void onlyTheLaunchRightAfterInstallIsTheFirst() {
        // The launch activity's own count is kept apart from the app's, so counting it twice still
        // leaves the app open count at 1.
        SettingsCommonUtil.countAppOpenTime(activity);
        // the launch activity has its own count
        SettingsCommonUtil.countLaunchActivityOpenTime(activity);
        SettingsCommonUtil.countLaunchActivityOpenTime(activity);
        assertEquals(1, SettingsCommonUtil.getAppOpenTimes(activity));
        assertTrue(SettingsCommonUtil.isFirstLaunchForApp(activity));

        SettingsCommonUtil.countAppOpenTime(activity);
        assertEquals(2, SettingsCommonUtil.getAppOpenTimes(activity));
        assertFalse(SettingsCommonUtil.isFirstLaunchForApp(activity));
    }

    @Test
    public void theFirstLaunchCountsTheInterstitialIntervalFromNow() {
        SettingsCommonUtil.countAppOpenTime(activity);
        long start = System.currentTimeMillis();
        // On the first launch, the last show time is set to now, so the interstitial interval
        // counts from the first start.
        AdConfig.initForAppLaunch(activity, false);
        assertTrue(AdConfig.getLastShowInterstitialTime(activity) >= start);

        SettingsCommonUtil.countAppOpenTime(activity);
        AdConfig.initForAppLaunch(activity, false);
        // From the second launch on, the last show time is left at 0.
        assertEquals(0, AdConfig.getLastShowInterstitialTime(activity));
    }

    @Test
    public void theInstallDayStaysTheFirstDaySet() {
        SettingsCommonUtil.setInstallAppDay(activity, "2024-01-01 10:00:00");
        // A second call does not change the day the first call stored.
        SettingsCommonUtil.setInstallAppDay(activity, "2024-03-01 09:00:00");
        assertEquals("2024-01-01 10:00:00",
                PreferencesUtil.getPermanentSettings(activity).getString(SettingsCommonUtil.Tag_Install_App_Day, null));
    }

    @Test
    public void anAppNeverAwardedNotifiesOfAnAward() {
        // With empty preferences, the daemon task picks the award notification.
        assertEquals(DaemonTask.Task_Type_Notify_To_Award, DaemonTask.decideTaskTypeToPlayOrToAward(activity));
    }

    @Test
    public void theDaemonTaskDoesNotStartWithoutItsReceiverInTheManifest() {
        SharedPreferences.Editor info = PreferencesUtil.getSpecificSettings(activity, "notification_settings").edit();
        // Icons, title and text are set for both task types, so the check on missing notification
        // info passes and init reaches the receiver check.
        for (int type : new int[]{DaemonTask.Task_Type_Notify_To_Play, DaemonTask.Task_Type_Notify_To_Award}) {
            info.putInt(type + "_small_icon", 1).putInt(type + "_large_icon", 1).putString(type + "_title", "t").putString(type + "_text", "t");
        }
        info.commit();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> DaemonTask.init(activity));
        assertEquals("Receiver [com.mimetra.receiver.AlarmReceiver] does not exist!", e.getMessage());
    }

    @Test
    public void rateNowWithNoMarketAppLeavesTheAppRunningAndUnrated() {
        // With checkActivities on, starting an activity that no installed app handles throws, as
        // on a device without a market app.
        shadowOf(activity.getApplication()).checkActivities(true);
        SharedPreferences prefs = PreferencesUtil.getSpecificSettings(activity, "rate");
        MiscUtil.handleRequestRate(1, prefs, activity, "com.example.game", "test", null, R.string.rate, R.string.later, R.string.rate);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The work the positive button posts runs only once the main looper is idled; afterwards
        // app_rated must still be false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("app_rated", false));
    }
}
