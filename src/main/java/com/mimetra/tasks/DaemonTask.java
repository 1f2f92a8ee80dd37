/*
 * Base for daemon tasks that decide when to post play, award or update notifications and that keep
 * their dates in the permanent SharedPreferences. Entry comes either from BaseBootReceiver calling
 * runTask or from init, which validates the manifest and notification setup before starting a
 * complex task as a service call. runTask passes through an eligibility gate to the subclass hook
 * runTaskIfEligible. The static record and get helpers share the same preference keys, so each
 * getter returns null until its matching record method has run once.
 */
package com.mimetra.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.mimetra.app.config.ConfigManager;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.tasks.notification.NotificationInfo;
import com.mimetra.tasks.notification.NotificationSettings;
import com.mimetra.util.ALog;
import com.mimetra.util.DateUtil;
import com.mimetra.util.PreferencesUtil;
import com.mimetra.util.SettingsCommonUtil;

public abstract class DaemonTask
{
	public static final boolean isDebuggable = false;
    public static final String TAG = "DaemonTask";
    /**
     * Suffix that getTaskTypeTag appends to the package name, giving each app its own key.
     */
    private static final String Tag_Task_Type = ".daemontask.task.type";
    public static final String Tag_Plan_Alarm_Time = ".daemontask.plan.alarm.time";
    /**
     * Preference keys in the permanent settings; each stores a date string from
     * DateUtil.getTodayDateStringInDetailFormat written by the matching record method.
     */
    static final String TAG_Last_Work_Day_Daemon_Work_Service = "last_work_day_dws";
    static final String TAG_Last_Notify_ToPlay_Or_ToAward_Day = "last_notify_to_play_or_award_day";
    static final String TAG_Last_Notify_ToUpdate_Day = "last_notify_to_update_day";
    
    /**
     * Compared with AppMetaDataHandler.getDaemonTaskType by the boot receiver; any other value
     * starts no task there.
     */
    public static final int TAG_Daemon_Task_Type_None = 0;
    public static final int TAG_Daemon_Task_Type_Simple = 1;
    public static final int TAG_Daemon_Task_Type_Complex = 2;
    
    /**
     * Caller tags passed to runTask; only the receiver tag is checked, in
     * compareTodayWithLastDaemonWorkServiceWorkDay when no work day has been recorded.
     */
    public static final String Calling_From_Receiver = "receiver";
    public static final String Calling_From_Service = "service";
    public static final String Calling_From_Activity = "activity";
    
    /**
     * The award and play kinds are the two checked by validateNotificationInfo and chosen between
     * by decideTaskTypeToPlayOrToAward.
     */
    public static final int Task_Type_Notify_To_Play = 1;
    public static final int Task_Type_Notify_To_Award = 2;
    public static final int Task_Type_Notify_To_Update = 3;
    
    public static final int Task_Type_Daemon_Work_Everyday = 4;
    
    /**
     * Runs the task if this app is eligible to do notification.
     * 
     * @param context
     */
    public final void runTask(Context context, String calling_from)
    {
    	// isEligibleDoNotification returns true unconditionally, so runTaskIfEligible runs on
    	// every call.
    	if(isEligibleDoNotification(context))
    	{
    		runTaskIfEligible(context, calling_from);
    	}
    }
    
    /**
     * Every app is currently eligible.
     * 
     * @return
     */
    protected final boolean isEligibleDoNotification(Context context)
    {
        return true;
    }

    /**
     * Checks whether this app is in the configured top-apps list.
     * 
     * @param context
     * @return
     */
    protected final boolean isMeTopAppsToNotify(Context context)
    {
        boolean is_me = false;

        // A null list means no match; otherwise entries are split on commas without trimming and
        // compared case-insensitively. Example: list "a.b,c.d" with package "c.d" gives true, but
        // "a.b, c.d" gives false because of the leading space.
        String top_apps = ConfigManager.getTopAppsToNotify(context);

        if(top_apps != null)
        {
            String[] top_array = top_apps.split(","); 

            for(String tt : top_array)
            {
                if(tt.equalsIgnoreCase(context.getPackageName()))
                {
                    is_me = true;
                    break;
                }
            }
        }

        return is_me;
    }

    public static final String getTaskTypeTag(Context context)
    {
        // Example: package com.example.game yields com.example.game.daemontask.task.type.
        return context.getPackageName() + Tag_Task_Type;
    }

	/**
	 * Subclass hook reached only through runTask, after the eligibility gate.
	 */
	abstract void runTaskIfEligible(Context context, String calling_from);

	/**
	 * Decides whether to take user back to play game, or to show the award center.
     * 
     * @see DaemonTask#Task_Type_Notify_To_Award
     * @see DaemonTask#Task_Type_Notify_To_Play
	 * 
	 * @param context
	 * @return
	 */
    public static final int decideTaskTypeToPlayOrToAward(Context context)
    {
    	// Play is the default; award is chosen when the stored last award day is the empty string
    	// or when DateUtil.calculateDayDifference from it to today is positive.
    	int type = Task_Type_Notify_To_Play;

        String last_award_day = SettingsCommonUtil.getLastAwardDay(context);

    	if(last_award_day != null && last_award_day.equalsIgnoreCase(""))
    	{
    		type = Task_Type_Notify_To_Award;
    	}
        else
        {
            String cur_day = DateUtil.getTodayDateStringInDetailFormat();
            
            int days = DateUtil.calculateDayDifference(last_award_day, cur_day);
            
            if(days > 0)
            {
                type = Task_Type_Notify_To_Award;
            }            
        }
        
        return type;
    }

    public static void recordLastDaemonWorkServiceWorkDay(Context context)
    {
        SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
        
        // commit() writes synchronously, so the date is stored before this method returns.
        sp.edit().putString(TAG_Last_Work_Day_Daemon_Work_Service, DateUtil.getTodayDateStringInDetailFormat()).commit();
    }
    
    /**
     * Returns the units elapsed since the last recorded work day: minutes when
     * ApplicationMetaInfo.isDebug is true, days otherwise.
     */
    protected static int compareTodayWithLastDaemonWorkServiceWorkDay(Context context, String calling_from)
    {
        int times = 0;
        
        SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
        String last_work_day = sp.getString(TAG_Last_Work_Day_Daemon_Work_Service, null);
        
        // Nothing is written on this branch; tracking starts only once
        // recordLastDaemonWorkServiceWorkDay is called elsewhere.
        if(last_work_day == null)
        {
            /*
             * In the first time running from Receiver, we should work today.
             * When running from Service, we work today only in debug mode.
             */
            if(calling_from.equalsIgnoreCase(Calling_From_Receiver))
            {
                times = 1;
            }
            else 
            {
                if(ApplicationMetaInfo.isDebug(context))
                {
                    times = 1;
                }
            }
        }
        else
        {
            String today = DateUtil.getTodayDateStringInDetailFormat();
            
            if(ApplicationMetaInfo.isDebug(context))
            {
                times = DateUtil.calculateMinutesDifference(last_work_day, today);
            }
            else
            {
                times = DateUtil.calculateDayDifferenceInDateFormat(last_work_day, today);
            }
            
            // A negative difference stores today as the new work day and is reported as 1, so the
            // result is never below zero. Example: a stored day after today gives a negative
            // count, the date is reset, and 1 is returned.
            if(times < 0)
            {
                DaemonTask.recordLastDaemonWorkServiceWorkDay(context);
                times = 1;
            }
        }
        
        return times;
    }

	/**
	 * Implemented by BaseBootReceiver's subclasses and called at the start of every onReceive
	 * there.
	 */
	public interface SetupNotificationInfo
	{
		/**
		 * This method should only setup & store notification data to local config settings.</br>
		 * The data will be used to construct the notification popup information.
		 * 
		 * @param context getApplicationContext() is good enough.
		 */
		public void setupNotificationInfo(Context context);
	}
	
	/**
	 * Validation runs first, so a missing receiver, service or notification setup throws
	 * IllegalStateException before any task starts; the task started here is always a
	 * DaemonComplexTask tagged as a service call.
	 */
	public static void init(Context context)
	{
	    try
	    {
            validateServiceAndReceiverExist(context);
            
            validateNotificationInfo(context);
            
            final DaemonTask task;
            
            task = new DaemonComplexTask(context);
            
            task.runTask(context, Calling_From_Service);
	    }
	    catch (RuntimeException e)
        {
            // Printed and then rethrown, so the caller still sees the failure.
            e.printStackTrace();
            throw e;
        }
	}

    public static void recordLastNotifyToPlayOrAwardDay(Context context)
    {
        SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
        
        sp.edit().putString(TAG_Last_Notify_ToPlay_Or_ToAward_Day, DateUtil.getTodayDateStringInDetailFormat()).commit();
    }
    
    /**
     * Returns null until recordLastNotifyToPlayOrAwardDay has run.
     */
    public static String getLastNotifyToPlayOrAwardDay(Context context)
    {
        SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
        return sp.getString(TAG_Last_Notify_ToPlay_Or_ToAward_Day, null);
    }

    public static void recordLastNotifyToUpdateDay(Context context)
    {
        SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
        
        sp.edit().putString(TAG_Last_Notify_ToUpdate_Day, DateUtil.getTodayDateStringInDetailFormat()).commit();
    }
    
    /**
     * Returns null until recordLastNotifyToUpdateDay has run.
     */
    public static String getLastNotifyToUpdateDay(Context context)
    {
        SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
        return sp.getString(TAG_Last_Notify_ToUpdate_Day, null);
    }

    /**
     * The receiver and the service must each be declared in the manifest under these class names,
     * compared case-insensitively, and loadable by Class.forName; if either is absent,
     * IllegalStateException is thrown.
     */
    private static void validateServiceAndReceiverExist(Context context)
    {
        final PackageManager pm = context.getPackageManager();

        try
        {
            /*
             * Check the @AlarmReceiver
             */
            String full_class_name = "com.mimetra.receiver.AlarmReceiver";
            boolean receiver_exist = false;
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            // With no receivers declared, receiver_exist stays false and the check below throws.
            if(pi != null && pi.receivers != null)
            {
                for(ActivityInfo ai : pi.receivers)
                {
                    String act = ai.name;
                    if(act.equalsIgnoreCase(full_class_name))
                    {
                        try 
                        {
                            // Confirms the declared class can be loaded, not only that it is
                            // listed in the manifest.
                            Class.forName(act);
                            receiver_exist = true;
                        } 
                        catch (ClassNotFoundException ce) 
                        {
                        	ALog.e(TAG, "ClassNotFound - " + ce.getMessage());
                        	throw new IllegalStateException(ce.getMessage());
                        }
                    }                 
                }
            }
            else
            {
                ALog.i(TAG, "There's no Receiver on this app");
            }
            if(!receiver_exist)
            {
                throw new IllegalStateException("Receiver [" + full_class_name + "] does not exist!");
            }
            
            /*
             * Check the @DaemonWorkService
             */
            full_class_name = "com.mimetra.service.DaemonWorkService";
            boolean service_exist = false;
            // Fetched again with GET_SERVICES because the first lookup asked only for receivers.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if(pi != null && pi.services != null)
            {
                for(ServiceInfo si : pi.services)
                {
                    String act = si.name;
                    if(act.equalsIgnoreCase(full_class_name))
                    {
                        try 
                        {
                            Class.forName(act);
                            service_exist = true;
                        } 
                        catch (ClassNotFoundException ce) 
                        {
                            ALog.e(TAG, "ClassNotFound - " + ce.getMessage());
                            ce.printStackTrace();
                            throw new IllegalStateException(ce.getMessage());
                        }
                    }                 
                }
            }
            else
            {
                ALog.i(TAG, "There's no Services on this app");
            }
            if(!service_exist)
            {
                throw new IllegalStateException("Service [" + full_class_name + "] does not exist!");
            }
        }
        catch (PackageManager.NameNotFoundException e) 
        {
            // A missing package record is only logged, and the method returns without throwing.
            ALog.w(TAG, e.getMessage());
        }
        catch (IllegalStateException e)
        {
            // Rethrown explicitly so the broader Exception clause below does not absorb validation
            // failures.
            throw e;
        }
        catch (Exception e)
        {
            // Any other exception is logged and otherwise ignored.
            ALog.w(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * Both the award and play entries need both icons set to something other than -1 and a
     * non-null text and title; the award entry is checked first.
     */
    private static void validateNotificationInfo(Context context)
    {
        NotificationInfo ni = null;
        
        ni = NotificationSettings.getNotificationInfo(Task_Type_Notify_To_Award, context);
        if(ni.mSmallIcon == -1 ||
           ni.mLargeIcon == -1 ||
           ni.mText == null    ||
           ni.mTitle == null)
        {
            throw new IllegalStateException("Task_Type_Notify_To_Award notification info has not been setup!");
        }
        
        ni = NotificationSettings.getNotificationInfo(Task_Type_Notify_To_Play, context);
        if(ni.mSmallIcon == -1 ||
           ni.mLargeIcon == -1 ||
           ni.mText == null    ||
           ni.mTitle == null)
        {
            throw new IllegalStateException("Task_Type_Notify_To_Play notification info has not been setup!");
        }
    }
}
