package com.mimetra.util;

import android.content.Context;

/**
 * STAND-IN for the Flurry analytics service (no registry serves it): sessions and events are only
 * written to the log, nothing is sent anywhere.
 */
public class FlurryUtil {
	static final String TAG = "FlurryUtil";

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
		ALog.i(TAG, "session start - " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		ALog.i(TAG, "session end - " + context.getClass().getSimpleName());
	}

	public static void logEventHouseAd(EventType type, String packageName) {
		ALog.i(TAG, "event " + type + " [" + packageName + "]");
	}

	public static void logSimpleEvent(EventType type) {
		ALog.i(TAG, "event " + type);
	}
}
