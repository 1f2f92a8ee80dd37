package com.mimetra.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters and days of the app's life, kept in the permanent settings: install day, app opens,
 * launch-activity opens, rating prompts and awards.
 */
public class SettingsCommonUtil {
	public static final String Tag_Install_App_Day = "install_app_day";
	public static final String Tag_App_Open_Times = "app_open_times";
	public static final String Tag_Launch_Activity_Open_Times = "launch_activity_open_times";
	static final String Tag_App_Rated_Count = "app_rated_count";
	static final String Tag_Last_Ask_Rate_Open_Times = "last_ask_rate_open_times";
	static final String Tag_Last_Award_Day = "last_award_day";
	static final String Tag_Current_Activity_Popup_Ad_Or_Promo = "current_activity_popup_ad_or_promo";

	private static SharedPreferences settings(Context context) {
		return PreferencesUtil.getPermanentSettings(context);
	}

	/**
	 * Only the first call stores the day; later calls keep the day the app was installed.
	 */
	public static void setInstallAppDay(Context context, String day) {
		if (settings(context).getString(Tag_Install_App_Day, null) == null) {
			settings(context).edit().putString(Tag_Install_App_Day, day).commit();
		}
	}

	public static void countAppOpenTime(Context context) {
		addOne(context, Tag_App_Open_Times);
	}

	public static int getAppOpenTimes(Context context) {
		return settings(context).getInt(Tag_App_Open_Times, 0);
	}

	/**
	 * True while the app has been opened at most once, that is during the launch right after
	 * installing.
	 */
	public static boolean isFirstLaunchForApp(Context context) {
		return getAppOpenTimes(context) <= 1;
	}

	public static void countLaunchActivityOpenTime(Context context) {
		addOne(context, Tag_Launch_Activity_Open_Times);
	}

	public static int getAppRatedCount(Context context) {
		return settings(context).getInt(Tag_App_Rated_Count, 0);
	}

	public static void addAppRatedCount(Context context) {
		addOne(context, Tag_App_Rated_Count);
	}

	public static int getLastAskRateOpenTimes(Context context) {
		return settings(context).getInt(Tag_Last_Ask_Rate_Open_Times, 0);
	}

	public static void setLastAskRateOpenTime(Context context, int openTimes) {
		settings(context).edit().putInt(Tag_Last_Ask_Rate_Open_Times, openTimes).commit();
	}

	/**
	 * "" until an award has been given.
	 */
	public static String getLastAwardDay(Context context) {
		return settings(context).getString(Tag_Last_Award_Day, "");
	}

	/**
	 * Marks whether the activity in front has popped up an ad or a promotion; cleared on resume.
	 */
	public static void setCurrentActivityPopupAdOrPromoTag(Activity activity, boolean popped) {
		settings(activity).edit().putBoolean(Tag_Current_Activity_Popup_Ad_Or_Promo, popped).apply();
	}

	private static void addOne(Context context, String key) {
		SharedPreferences sp = settings(context);
		sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
	}
}
