package com.mimetra.content;

import android.content.Context;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.tasks.InitValidateException;

/**
 * Per-app constants of the library and the app's launch time.
 */
public class AppConfig {
	private static final String Tag_App_Launch_Time = "app_launch_time";

	/**
	 * The packages this library is licensed to run in, with their short names.
	 */
	private static final String[][] Short_App_Names = {
			{"com.jalnetor.game", "colorswap"},
	};

	/**
	 * The startup stops with InitValidateException in any package that has no short name here.
	 */
	public static String validateShortAppNameByPackage(String packageName) {
		for (String[] app : Short_App_Names) {
			if (app[0].equals(packageName)) {
				return app[1];
			}
		}
		throw new InitValidateException("No short app name for package [" + packageName + "]");
	}

	/**
	 * Kept in AdConfig's preferences beside the other ad times.
	 */
	public static void recordAppLaunchTime(Context context) {
		AdConfig.setLong(context, Tag_App_Launch_Time, System.currentTimeMillis());
	}

	public static long getAppLaunchTime(Context context) {
		return AdConfig.getLong(context, Tag_App_Launch_Time, 0L);
	}

	public static String getPrivacyPolicyUrl(Context context) {
		return context.getString(R.string.privacy_policy_url);
	}

	/**
	 * The MIME type of a share that carries a quiz image.
	 */
	public static String getQuizIntentType(Context context) {
		return "image/*";
	}

	/**
	 * The file type of the quiz images in the assets.
	 */
	public static String getQuizImageType(Context context) {
		return "png";
	}
}
