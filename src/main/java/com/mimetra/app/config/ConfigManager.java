/*
 * Stores remote config values in one preferences file, writing through apply(), so reads in the
 * same process see a value at once while the disk write happens later. Each setter puts all its
 * keys in one edit. getValidAdmobBannerId reads the banner keys back to pick the id to use.
 */
package com.mimetra.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimetra.util.PreferencesUtil;

/**
 * Values taken from the remote app config, kept in the "ConfigManager" preferences.
 */
public class ConfigManager {
	/**
	 * Every key below lives in this file; values stored under an older file name would no longer
	 * be read.
	 */
	static final String Pref_Name = "ConfigManager";

	static final String Admob_Banner_Id = "ad.admob.banner.id";
	/**
	 * getValidAdmobBannerId prefers this id over the plain one.
	 */
	static final String Admob_Banner_New1_Id = "ad.admob.banner.id_new_1";
	/**
	 * One enable flag serves both banner ids, and both banner setters overwrite it.
	 */
	static final String Admob_Banner_Enable = "ad.admob.banner.enable";
	static final String Admob_Interstitial_Id = "ad.admob.interstitial.id";
	static final String Admob_Interstitial_New1_Id = "ad.admob.interstitial.id_new_1";
	/**
	 * Like the banner flag, this one flag is written by both interstitial setters.
	 */
	static final String Admob_Interstitial_Enable = "ad.admob.interstitial.enable";
	static final String Top_Apps_To_Notify = "top.apps.to.notify";
	static final String Interval_House_Ad = "interval.house.ad";
	static final String Interval_3rd_Party_Ad = "interval.3rd.party.ad";
	static final String House_Ad_Bubble_2nd_Enable = "house.ad.bubble.2nd.enable";
	static final String House_Ad_Banner_Enable = "house.ad.banner.enable";

	private static SharedPreferences prefs(Context context) {
		return PreferencesUtil.getSpecificSettings(context, Pref_Name);
	}

	public static void setAdmobBannerConfig(Context context, String id, boolean enable) {
		// The id and the flag go into a single edit, so both are applied together.
		prefs(context).edit().putString(Admob_Banner_Id, id).putBoolean(Admob_Banner_Enable, enable).apply();
	}

	public static void setAdmobBanner_New1_Config(Context context, String id, boolean enable) {
		// This also rewrites the shared enable flag, so whichever banner setter ran last decides
		// whether banners are on.
		prefs(context).edit().putString(Admob_Banner_New1_Id, id).putBoolean(Admob_Banner_Enable, enable).apply();
	}

	public static void setAdmobInterstitialConfig(Context context, String id, boolean enable) {
		prefs(context).edit().putString(Admob_Interstitial_Id, id).putBoolean(Admob_Interstitial_Enable, enable).apply();
	}

	public static void setAdmobInterstitial_New1_Config(Context context, String id, boolean enable) {
		prefs(context).edit().putString(Admob_Interstitial_New1_Id, id).putBoolean(Admob_Interstitial_Enable, enable).apply();
	}

	/**
	 * The banner id the remote config asks for: the "new_1" id when one is set, else the plain
	 * one; null when the config disables the banner or gives no id.
	 */
	public static String getValidAdmobBannerId(Context context) {
		SharedPreferences sp = prefs(context);
		// A missing flag reads as false, so null comes back until the config has enabled the
		// banner.
		if (!sp.getBoolean(Admob_Banner_Enable, false)) {
			return null;
		}
		String id = sp.getString(Admob_Banner_New1_Id, null);
		// A blank new_1 id, for example "  ", falls back to the plain id.
		if (id == null || id.trim().isEmpty()) {
			id = sp.getString(Admob_Banner_Id, null);
		}
		// Trimming only decides whether an id counts as blank; the id is returned untrimmed. With
		// new_1 "  " and no plain id, the result is null.
		return (id == null || id.trim().isEmpty()) ? null : id;
	}

	/**
	 * A null value removes the key.
	 */
	public static void setStringValue(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void setIntValue(Context context, String key, int value) {
		// Free-form keys share the file with the named keys above, so a caller passing one of
		// those names overwrites it.
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void setTopAppsToNotify(Context context, String apps) {
		prefs(context).edit().putString(Top_Apps_To_Notify, apps).apply();
	}

	/**
	 * Comma-separated package names, or null before the remote config has named any.
	 */
	public static String getTopAppsToNotify(Context context) {
		return prefs(context).getString(Top_Apps_To_Notify, null);
	}

	/**
	 * Stored as a float under its own key; nothing here fixes the unit of the interval.
	 */
	public static void setIntervalHouseAd(Context context, float interval) {
		prefs(context).edit().putFloat(Interval_House_Ad, interval).apply();
	}

	public static void setInterval3rdPartyAd(Context context, float interval) {
		prefs(context).edit().putFloat(Interval_3rd_Party_Ad, interval).apply();
	}

	public static void setHouseAdBubble2ndEnable(Context context, boolean enable) {
		prefs(context).edit().putBoolean(House_Ad_Bubble_2nd_Enable, enable).apply();
	}

	public static void setHouseAdBannerEnable(Context context, boolean enable) {
		prefs(context).edit().putBoolean(House_Ad_Banner_Enable, enable).apply();
	}
}
