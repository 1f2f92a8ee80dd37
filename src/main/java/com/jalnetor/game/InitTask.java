/*
 * Runs app-level setup: outside debug builds it stores two long settings, each 1*60*1000 = 60000,
 * and it then calls the notification setup hook. The instance method required by
 * DaemonTask.SetupNotificationInfo simply calls the static version, which has an empty body.
 */
package com.jalnetor.game;

import android.content.Context;

import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.content.GlobalSettings;
import com.mimetra.tasks.DaemonTask;

public class InitTask implements DaemonTask.SetupNotificationInfo 
{
	public static void init(Context context)
	{
		
		// In debug builds both settings keep whatever value they already had.
		if(ApplicationMetaInfo.isDebug(context)==false)
		{
			GlobalSettings.putLongSetting(context, "tag_interval_load_house_ad", 1*60*1000L);
			GlobalSettings.putLongSetting(context, "tag_interval_load_3rd_part_ad", 1*60*1000L);
			
		}
		
		setupNotificationInfoStaticly(context);
	}
	
	public static void setupNotificationInfoStaticly(final Context context)
	{
		
	}
	
	@Override
	public void setupNotificationInfo(final Context context)
	{
		setupNotificationInfoStaticly(context);
	}
}
