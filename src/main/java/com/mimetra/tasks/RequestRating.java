/*
 * Shows a rating dialog based on the stored open count and rated count kept in SettingsCommonUtil.
 * A prompt is shown once at an exact open count, then again at multiples of an interval above a
 * threshold. Each prompt stores the open count at which it was asked. Only the positive button
 * raises the rated count, and that count ends all future prompts.
 */
package com.mimetra.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mimetra.R;
import com.mimetra.util.ALog;
import com.mimetra.util.IntentUtil;
import com.mimetra.util.SettingsCommonUtil;

public class RequestRating 
{
	final static String TAG = "RequestRating";

	/***
	 * Asks the user to rate the app at the first-rate open count, and then at every
	 * open interval after the threshold, until the app has been rated often enough.
	 * 
	 * @param activity
	 * @param openTimesToFirstRate
	 * @param openTimesThresholdToRate
	 * @param openIntervalToRate
	 * @param rateTimesToStopAskingRating
	 * @param ask5StarsRate
	 */
	public static void countOpenTimesAndAskToRateIfMatchSomeOpenCounts(final Activity activity, 
			                               final int openTimesToFirstRate,
			                               final int openTimesThresholdToRate,
			                               final int openIntervalToRate,
			                               final int rateTimesToStopAskingRating,
			                               boolean ask5StarsRate)
	{
		int rate_times = SettingsCommonUtil.getAppRatedCount(activity);
		int app_open_time = SettingsCommonUtil.getAppOpenTimes(activity);
		
		if(ALog.D)
			ALog.i(TAG, "Rate times - " + rate_times + ", open time - " + app_open_time);
		
		// Once the rated count reaches the stop value, no dialog is shown whatever the open count.
		if(rate_times >= rateTimesToStopAskingRating)
		{
			if(ALog.D)
				ALog.i(TAG, "Don't ask rating. Since the rate times is " + rate_times);
		}
		else 
		{
			if(app_open_time == openTimesToFirstRate)
			{
				SettingsCommonUtil.setLastAskRateOpenTime(activity, app_open_time);
				popupRateDialog(activity, ask5StarsRate);
			}
			
			// Example: first rate 3, threshold 10, interval 5 asks at opens 3, 15, 20, 25; open 10
			// is skipped because the threshold is exclusive. The interval must be nonzero whenever
			// the threshold is passed, or the modulo throws ArithmeticException.
			boolean isOverThreshold = app_open_time > openTimesThresholdToRate;
			
			if(isOverThreshold && app_open_time % openIntervalToRate == 0)
			{
				int last_app_open_time = SettingsCommonUtil.getLastAskRateOpenTimes(activity);
				
				if(ALog.D)
					ALog.i(TAG, "app open times - " + app_open_time + ", last-ask-rate-open-time - " + last_app_open_time);
				
				// Requires a gap of at least two opens since the last prompt, so an open count
				// that matches both rules shows only one dialog: the first branch just stored that
				// count, leaving a gap of 0.
				if(app_open_time - last_app_open_time >= 2)
				{
					SettingsCommonUtil.setLastAskRateOpenTime(activity, app_open_time);
					popupRateDialog(activity, ask5StarsRate);
				}
			}
		}
	}
	
	private static void popupRateDialog(final Activity activity, boolean ask5StarsRate)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.rate);
		if(ask5StarsRate) {
			builder.setMessage(R.string.rate_5_stars);
		}else {
			builder.setMessage(R.string.rate_content_2);
		}
		
		builder.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				IntentUtil.go2MarketByPackageName(activity, activity.getPackageName());
				// The rated count rises only when the user chooses to rate; "later" just dismisses
				// and leaves it unchanged.
				SettingsCommonUtil.addAppRatedCount(activity);
			}
		});
		builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
