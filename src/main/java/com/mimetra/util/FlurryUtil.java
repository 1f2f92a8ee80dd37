/*
 * Forwards session starts and ends to FlurryAgent and logs each event under its enum constant's
 * name. House ad events add a single "package" parameter.
 */
package com.mimetra.util;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sessions and events of the library for Flurry analytics; the house ad events carry the promoted
 * app's package.
 */
public class FlurryUtil {

	/**
	 * toString of a constant is its declared name, and that name is sent as the event name, so
	 * renaming a constant changes what the analytics reports show.
	 */
	public enum EventType {
		HsAdAsNewInSetting,
		HsAdExitDialogClick,
		HsAdExitDialogShow,
		HsAdIconPicNotReady,
		HsAdInstalled1st,
		HsAdInstalledManyTime,
		HsAdMoreDialogClick,
		HsAdMoreDialogShow,
		HsAdPromoBubbleClick,
		HsAdPromoDialogClick,
		HsAdPromoDialogShow,
		VisitPrivacyPolicy
	}

	public static void onStartSession(Context context) {
		FlurryAgent.onStartSession(context);
	}

	public static void onEndSession(Context context) {
		FlurryAgent.onEndSession(context);
	}

	public static void logEventHouseAd(EventType type, String packageName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("package", packageName);
		FlurryAgent.logEvent(type.toString(), params);
	}

	public static void logSimpleEvent(EventType type) {
		FlurryAgent.logEvent(type.toString());
	}
}
