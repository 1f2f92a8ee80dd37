package com.mimetra.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
	/**
	 * Posts to the main (UI) thread.
	 */
	public static final Handler uiThreadHandler = new Handler(Looper.getMainLooper());

	/**
	 * With allowCoreThreadTimeOut, idle core threads also end after keepAliveTime, so an unused
	 * executor holds no thread.
	 */
	public static ScheduledThreadPoolExecutor createScheduledThreadExecutor(int corePoolSize, int maximumPoolSize,
			int keepAliveTime, TimeUnit unit, boolean allowCoreThreadTimeOut) {
		ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(corePoolSize);
		exec.setMaximumPoolSize(maximumPoolSize);
		exec.setKeepAliveTime(keepAliveTime, unit);
		exec.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
		return exec;
	}
}
