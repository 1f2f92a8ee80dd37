/*
 * Static lifecycle hooks that an Activity calls from its own callbacks. Each hook forwards the
 * event to the BaseApplication activity tracker, the AdsLifecycler singleton and Flurry sessions.
 * onCreate runs the project's startup tasks once, guarded by StartupTask, then registers the
 * activity, routes volume keys to the music stream and initializes ads. onResume records the
 * current activity. Every hook casts the activity's Application to BaseApplication.
 */
package com.mimetra.app;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;

import com.mimetra.ad.AdsLifecycler;
import com.mimetra.tasks.StartupTask;
import com.mimetra.util.ALog;
import com.mimetra.util.FlurryUtil;

public class BaseActivityHelper {
    final static String TAG = "BaseActivityHelper";

    public static void onCreate(Activity activity,Bundle savedInstanceState){
        try{
            if (StartupTask.hasNotRunStartupTask()) {
                runStartupTasks(activity);
            } else {
                if (ALog.D)
                    ALog.i(TAG, "StartupTask has already run startup tasks.");
            }
            // A null savedInstanceState marks a fresh start rather than a recreation.
            // BaseApplication uses it to detect an application start when no activities are
            // tracked.
            getBaseApplication(activity).onActivityCreate(activity, savedInstanceState == null);
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            AdsLifecycler.getInstance().init(activity);
            AdsLifecycler.getInstance().onCreate(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private static void runStartupTasks(Activity activity){
        BaseApplication ba = (BaseApplication)activity.getApplication();
        StartupTask.runTasks(activity, ba, ba.getProjectInitTasks(activity),
                    null, false);

    }
    /**
     * Must follow onCreate: BaseApplication looks up the Status entry that onActivityCreate added
     * for this activity.
     */
    public static void onStart(Activity activity){
        getBaseApplication(activity).onActivityStart(activity);

        FlurryUtil.onStartSession(activity);
        AdsLifecycler.getInstance().onStart(activity);
    }
    public static void onResume(Activity activity){
        getBaseApplication(activity).setCurrentActivity(activity);
        AdsLifecycler.getInstance().onResume(activity);
    }
    public static void onPause(Activity act){
        AdsLifecycler.getInstance().onPause(act);
    }
    public static void onStop(Activity activity){
        getBaseApplication(activity).onActivityStop(activity, activity.isFinishing());
        FlurryUtil.onEndSession(activity);
        AdsLifecycler.getInstance().onStop(activity);
    }
    public static void onDestroy(Activity act){
        getBaseApplication(act).onActivityDestroy(act, act.isFinishing());

        AdsLifecycler.getInstance().onDestroy(act);
    }
    public static void onWindowFocusChanged(Activity act, boolean hasFocus){
        getBaseApplication(act).onActivityWindowFocusChanged(act, hasFocus);
    }

    static BaseApplication getBaseApplication(Activity act){
        return (BaseApplication)act.getApplication();
    }
}
