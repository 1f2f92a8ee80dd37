package com.mimetra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preference files of the library: one permanent file for counters and days that must outlive
 * app updates, and named files for each feature.
 */
public class PreferencesUtil {
	private static final String Permanent_Settings = "permanent_settings";

	public static SharedPreferences getPermanentSettings(Context context) {
		return getSpecificSettings(context, Permanent_Settings);
	}

	public static SharedPreferences getSpecificSettings(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
