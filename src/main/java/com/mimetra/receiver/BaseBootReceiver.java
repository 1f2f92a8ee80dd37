/*
 * Runs on each broadcast delivered to a subclass receiver. It first calls the subclass's
 * setupNotificationInfo, then, only for a boot-completed intent, reads the daemon task type from
 * app meta-data and starts the matching DaemonTask tagged as a receiver call.
 */
package com.mimetra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.tasks.DaemonComplexTask;
import com.mimetra.tasks.DaemonSimpleTask;
import com.mimetra.tasks.DaemonTask;
import com.mimetra.util.ALog;

/**
 * onReceive() receives the event that the device has booted, sets up the notification info
 * and runs the daemon task chosen by the app meta-data.
 *
 */
public abstract class BaseBootReceiver extends BroadcastReceiver implements DaemonTask.SetupNotificationInfo
{
	final static String TAG = "BaseBootReceiver";
    
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// Called before the action check, so notification info is stored for every broadcast this
		// receiver gets, not only boot.
		setupNotificationInfo(context);
		if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			int daemon_task_type = AppMetaDataHandler.getDaemonTaskType(context);
        	
        	ALog.i(TAG, "daemon_task_type - " + daemon_task_type);
        	
        	// Types other than simple or complex, including none, start no task.
        	if(daemon_task_type != DaemonTask.TAG_Daemon_Task_Type_None)
        	{
        		if(daemon_task_type == DaemonTask.TAG_Daemon_Task_Type_Simple)
        		{
        			DaemonTask daemon_task = new DaemonSimpleTask(context);
        			daemon_task.runTask(context, DaemonTask.Calling_From_Receiver);
        		}
        		else if(daemon_task_type == DaemonTask.TAG_Daemon_Task_Type_Complex)
        		{
        			DaemonTask daemon_task = new DaemonComplexTask(context);
        			daemon_task.runTask(context, DaemonTask.Calling_From_Receiver);
        		}
        	}
		}
	}
}
