package com.mimetra.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The library's logger. D (debug detail) and F (flow) gate the verbose logs at their call sites;
 * both follow the app's debuggable flag once init has run. i, w and e always log.
 */
public class ALog {
	public static boolean D = false;
	public static boolean F = false;
	public static boolean PopupAdDebugable = false;

	public static void init(Application application) {
		boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		D = debuggable;
		F = debuggable;
		PopupAdDebugable = debuggable;
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
