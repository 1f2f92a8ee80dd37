/*
 * Runs the app's startup sequence once per process: logging, meta-data, settings counters, remote
 * config, ads and any caller-supplied runnables, in a fixed order. A static flag blocks repeat
 * runs except when called from the splash screen. Only InitValidateException escapes to the
 * caller; other failures are logged and leave the flag unset.
 */
package com.mimetra.tasks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mimetra.ad.AdsLifecycler;
import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.ConfigLoader;
import com.mimetra.content.AppConfig;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.util.ALog;
import com.mimetra.util.DateUtil;
import com.mimetra.util.SettingsCommonUtil;

public class StartupTask 
{
	private final static String TAG = "StartupTask";
	
	/**
	 * volatile so a value written on one thread is seen by the others that read it.
	 */
	private static volatile boolean mAlreadyRunTask = false;
	
	public static boolean hasNotRunStartupTask()
	{
		return !mAlreadyRunTask;
	}
	
	public interface StartupTaskListener
	{
		/**
		 * Called when the startup tasks have finished.
		 * 
		 * @param pass_time elapsed milliseconds
		 */
		public void onTasksEnd(long pass_time);
	}
	
	public static void runTasks(Activity activity, 
	            BaseApplication application,
			    Runnable[] otherTasks, 
			    StartupTaskListener listener,
			    boolean calledFromSplashScreen)
	{
	    Log.i(TAG, "StartupTask begin... mAlreadyRunTask[" + mAlreadyRunTask + "], calledFromSplashScreen[" + calledFromSplashScreen + "]");

	    // Splash-screen calls bypass this guard and rerun the whole sequence even after a
	    // successful run.
	    if(mAlreadyRunTask && !calledFromSplashScreen)
	    {
	        Log.i(TAG, "mAlreadyRunTask is " + mAlreadyRunTask + ", will not run Startup Tasks.");
	        return;
	    }

		try
		{
            ALog.init(application);
            
            // Must precede getAppMetaData below, which reads the meta-data loaded here.
            AppMetaDataHandler.initAppMetaData(application);
            
            AppConfig.validateShortAppNameByPackage(activity.getPackageName());
			
			// Timing starts after the logging, meta-data and package-name steps, so pass_millis
			// leaves them out.
			long start_millis = System.currentTimeMillis();
			
            SettingsCommonUtil.setInstallAppDay(activity, DateUtil.getTodayDateStringInDetailFormat());
            
            SettingsCommonUtil.countAppOpenTime(activity);
            
            ConfigLoader.startWorkOnAppConfig(application);
            
            ApplicationMetaInfo.init(activity, application, AppMetaDataHandler.getAppMetaData(application));
            
            AdsLifecycler.getInstance().init(activity);
            
            InterstitialAdManager.init(activity, application);
            
            if(calledFromSplashScreen)
            {
                StartupTask.initInSplashActivity(activity);
            }
            
            // Extra runnables run synchronously on the calling thread after the built-in steps, in
            // array order.
            if(otherTasks != null && otherTasks.length != 0)
            {
                for(Runnable r : otherTasks)
                {
                	r.run();                    
                }
            }
            
            // Set only after every step has succeeded; a caught failure earlier leaves it false,
            // so a later call retries the whole sequence.
            mAlreadyRunTask = true;
            
            long pass_millis = System.currentTimeMillis() - start_millis;
            
            Log.i(TAG, "StartupTask pass " + pass_millis);
			
			// The listener is notified only on success, never after a caught failure.
			if(listener != null)
				listener.onTasksEnd(pass_millis);
		}
		catch (InitValidateException e) 
		{
			Log.e(TAG, "InitValidateException - " + e.getLocalizedMessage());
			e.printStackTrace();
			throw e;
		}
		catch (Exception e)
		{
			Log.e(TAG, "Exception - " + e.getLocalizedMessage());
			e.printStackTrace();
		}
		catch (Throwable e) 
		{
		    Log.e(TAG, "Throwable - " + e.getLocalizedMessage());
            e.printStackTrace();
        }
		finally
		{
			Log.i(TAG, "StartupTask end...");
		}
	}
    
    private static void initInSplashActivity(Activity act)
    {
        InterstitialAdManager.touchLaunchAd(act);
    }
    
    public static void initInMainActivity(Activity act)
    {
        // Counts how often the launch activity is opened.
        SettingsCommonUtil.countLaunchActivityOpenTime(act);
    }
	
	/**
	 * Older sequence that writes settings through the application context, never sets the run-once
	 * flag, and starts ApplicationMetaInfo before ConfigLoader with caller-supplied meta-data.
	 */
	@Deprecated
	public static void init(Activity activity, BaseApplication application, AppMetaDataBase metaData)
	{
        Context context = application.getApplicationContext();
	    if(ALog.F)
			Log.i(TAG, "StartupTask begin...");
		
		try
		{
			SettingsCommonUtil.setInstallAppDay(context, DateUtil.getTodayDateStringInDetailFormat());
			
			SettingsCommonUtil.countAppOpenTime(context);
            
            ApplicationMetaInfo.init(activity, application, metaData);
			
			ConfigLoader.startWorkOnAppConfig(application);
			
			InterstitialAdManager.init(activity, application);
		}
		catch (InitValidateException e) 
		{
			Log.e(TAG, e.getLocalizedMessage());
			e.printStackTrace();
			throw e;
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getLocalizedMessage());
			e.printStackTrace();
		}
		finally
		{
			if(ALog.F)
				Log.d(TAG, "StartupTask end...");
		}
	}
}
