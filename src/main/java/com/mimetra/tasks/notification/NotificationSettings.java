package com.mimetra.tasks.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimetra.util.PreferencesUtil;

/**
 * The stored notification info of each daemon task type (DaemonTask.Task_Type_Notify_*), kept
 * in the "notification_settings" preferences under "&lt;type&gt;_small_icon", "&lt;type&gt;_large_icon",
 * "&lt;type&gt;_title" and "&lt;type&gt;_text" by the app's SetupNotificationInfo.
 */
public class NotificationSettings {
	static final String Pref_Name = "notification_settings";

	/**
	 * Never null; the fields keep their "not set up" values for whatever has not been stored.
	 */
	public static NotificationInfo getNotificationInfo(int type, Context context) {
		SharedPreferences sp = PreferencesUtil.getSpecificSettings(context, Pref_Name);
		NotificationInfo ni = new NotificationInfo();
		ni.mSmallIcon = sp.getInt(type + "_small_icon", -1);
		ni.mLargeIcon = sp.getInt(type + "_large_icon", -1);
		ni.mTitle = sp.getString(type + "_title", null);
		ni.mText = sp.getString(type + "_text", null);
		return ni;
	}
}
