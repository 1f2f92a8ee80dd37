package com.mimetra.tasks;

import android.content.Context;

/**
 * The daily work of the daemon service: the play-or-award reminder of DaemonSimpleTask, only in
 * the apps the remote config names in "top.apps.to.notify", and the update notification when the
 * app has set one up.
 */
public class DaemonComplexTask extends DaemonTask {

	public DaemonComplexTask(Context context) {
	}

	@Override
	void runTaskIfEligible(Context context, String calling_from) {
		if (compareTodayWithLastDaemonWorkServiceWorkDay(context, calling_from) > 0) {
			recordLastDaemonWorkServiceWorkDay(context);
			if (isMeTopAppsToNotify(context)) {
				DaemonSimpleTask.notifyToPlayOrAward(context);
			}
			if (DaemonSimpleTask.showNotification(context, Task_Type_Notify_To_Update)) {
				recordLastNotifyToUpdateDay(context);
			}
		}
	}
}
