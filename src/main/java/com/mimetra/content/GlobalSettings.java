package com.mimetra.content;

import android.content.Context;

import com.mimetra.R;
import com.mimetra.util.MiscUtil;

/**
 * Settings an app hands to the library at start (house ad layout, award type, ad intervals). They
 * live in the app's package-named preferences, the file MiscUtil's pref helpers read and write.
 */
public class GlobalSettings {
	/**
	 * Value of "download_game_popup_dialog_layout_res_id": the download-game popup uses the
	 * dialog_promo_app_wtw layout.
	 */
	public static final int KEEP_DOWNLOAD_GAME_POPUP_DIALOG_LAYOUT_4_WTW = 4;

	/**
	 * Value of "tag_download_game_award_type" that awards hints; any other value awards coins.
	 */
	static final int Award_Type_Hints = 2;

	public static void putIntSetting(Context context, String key, int value) {
		context.getSharedPreferences(context.getPackageName(), 0).edit().putInt(key, value).apply();
	}

	public static void putLongSetting(Context context, String key, long value) {
		context.getSharedPreferences(context.getPackageName(), 0).edit().putLong(key, value).apply();
	}

	/**
	 * @return the value, or null when it has not been set
	 */
	public static String getStringSetting(Context context, String key) {
		return MiscUtil.readStringFromPref(context, key, null);
	}

	/**
	 * The unit word of the install award ("coins" or "hints"), after "tag_download_game_award_type".
	 */
	public static String getAwardTypeUnitString(Context context) {
		int awardType = MiscUtil.readIntFromPref(context, "tag_download_game_award_type", 1);
		return context.getString(awardType == Award_Type_Hints ? R.string.hints : R.string.coins_unit);
	}
}
