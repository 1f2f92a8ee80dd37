package com.mimetra.tasks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.mimetra.tasks.notification.NotificationInfo;
import com.mimetra.tasks.notification.NotificationSettings;
import com.mimetra.util.ALog;

/**
 * The daily reminder: at most once a day it notifies the user to play, or of an award waiting
 * once a day has passed since the last award (decideTaskTypeToPlayOrToAward).
 */
public class DaemonSimpleTask extends DaemonTask {
	private static final String Channel_Id = "daemon_task";

	public DaemonSimpleTask(Context context) {
	}

	@Override
	void runTaskIfEligible(Context context, String calling_from) {
		if (compareTodayWithLastDaemonWorkServiceWorkDay(context, calling_from) > 0) {
			recordLastDaemonWorkServiceWorkDay(context);
			notifyToPlayOrAward(context);
		}
	}

	static void notifyToPlayOrAward(Context context) {
		if (showNotification(context, decideTaskTypeToPlayOrToAward(context))) {
			recordLastNotifyToPlayOrAwardDay(context);
		}
	}

	/**
	 * Shows the stored notification of the task type; tapping it opens the app.
	 *
	 * @return false when that notification has not been set up
	 */
	static boolean showNotification(Context context, int type) {
		NotificationInfo ni = NotificationSettings.getNotificationInfo(type, context);
		if (ni.mSmallIcon == -1 || ni.mTitle == null) {
			ALog.w(TAG, "notification of task type " + type + " has not been set up");
			return false;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(Channel_Id, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, Channel_Id);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(ni.mSmallIcon).setContentTitle(ni.mTitle).setContentText(ni.mText).setAutoCancel(true);
		if (ni.mLargeIcon != -1) {
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ni.mLargeIcon));
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, type, launch,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(type, builder.build());
		return true;
	}
}
