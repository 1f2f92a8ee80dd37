/*
 * Keeps the splash layout and its progress bar on screen while the application's startup tasks
 * run, then hands off to the subclass's gotoMainActivity. onCreate records the start time, and
 * after a 350 ms delay StartupTask runs the tasks from BaseApplication.getProjectInitTasks. When
 * the tasks end, the listener posts the hand-off so that it runs no sooner than the minimum wait
 * time after onCreate. Both callbacks go through one shared Handler, which onDestroy clears. Back
 * presses are ignored, and the ad hooks of SimpleBaseActivity return values meaning no ad.
 */
package com.mimetra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mimetra.R;
import com.mimetra.ad.HouseAdKeeper;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.SimpleBaseActivity;
import com.mimetra.tasks.StartupTask;
import com.mimetra.util.ALog;
import com.mimetra.view.LayoutAdjuster;

/**
 * Subclasses supply gotoMainActivity and may override getWaitTimeToGoMain to change the minimum
 * time the splash stays up.
 */
public abstract class SplashActivityBase extends SimpleBaseActivity {
	static final String TAG="SplashActivityBase";
	/**
	 * Minimum splash time in milliseconds, used when getWaitTimeToGoMain returns its -1 default.
	 */
	static final long Wait_Time_To_Go_Main = 4000;
	public static final long Wait_Time_To_Go_Main_Extreme_Short = 500;
	public static final long Wait_Time_To_Go_Main_More_Short = 1500;
	public static final long Wait_Time_To_Go_Main_MuchMore_Shorter = 800;
	public static final long Wait_Time_To_Go_Main_Short = 2000;
	/**
	 * Delay in milliseconds between runStartupTasks and the start of the startup tasks.
	 */
	static final long Wait_Time_To_Run_Startup_Task = 350;
	/**
	 * Created in runStartupTasks on the thread that runs onCreate, so both posted runnables run on
	 * that thread and onDestroy can cancel them together.
	 */
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);
        // Runs after setContentView so that the decor view already holds the splash layout to
        // adjust.
        LayoutAdjuster.getInstance(this).adjustAll(getWindow().getDecorView());
        
        showProgressbar();
        // The time is taken before the 350 ms delay, so that delay and the task run time both
        // count toward the minimum wait.
        runStartupTasks(System.currentTimeMillis());
	}
	
	private void runStartupTasks(final long startSplashScreenTime){
		final BaseApplication ba = (BaseApplication)getApplication();
		// A result of -1 selects the 4000 ms default; any other value, including 0, is used as
		// given.
		final long waitTimeToMain = getWaitTimeToGoMain()==-1l ? Wait_Time_To_Go_Main : getWaitTimeToGoMain();
	    handler = new Handler();
	    handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				StartupTask.runTasks(SplashActivityBase.this, ba, ba.getProjectInitTasks(SplashActivityBase.this), new StartupTask.StartupTaskListener() {
					
					@Override
					public void onTasksEnd(long passMillis) {
						// Time since onCreate, not the task-only passMillis; for example, with a
						// 4000 ms wait and tasks ending 2600 ms after start, gotoMain is posted
						// with a 1400 ms delay, while at 4500 ms it is posted to run at once.
						final long passedTime = System.currentTimeMillis()-startSplashScreenTime;
						Runnable gotoMain = new Runnable() {
	                        @Override
	                        public void run() {
	                            ALog.i(TAG, "start calling gotoMainActivity() -- Passed time [" + passedTime + "], onTasksEnd passMillis [" + passMillis + "], waitTimeToMain [" + waitTimeToMain + "]");
	                            gotoMainActivity();
	                        }
	                    };
	                    // Keep the splash screen up until the minimum wait time has elapsed
                        if(waitTimeToMain-passedTime>0) {
                            handler.postDelayed(gotoMain, waitTimeToMain-passedTime);
                        } else {
                            handler.post(gotoMain);
                        }
					}
				}, true);
			}
		}, Wait_Time_To_Run_Startup_Task);
	}
	
	private void showProgressbar(){
	    findViewById(R.id.splash_progressbar).setVisibility(View.VISIBLE);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * The empty body swallows Back, so the user cannot leave the splash before the hand-off.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A destroyed splash (e.g. rotated) drops its pending startup and gotoMain callbacks.
		handler.removeCallbacksAndMessages(null);
	}
	/**
	 * Called at most once per activity, on the handler's thread, after the tasks end and the
	 * minimum wait has passed; it is not called if onDestroy cleared the handler first.
	 */
	protected abstract void gotoMainActivity();
	
	@Override
	protected boolean isPureActivity() {
	    return true;
	}
    /**
     * These overrides give SimpleBaseActivity -1 for both ad view ids, null house-ad data and no
     * popup-ad handling.
     */
    @Override
    protected int getAdViewId() {
        return -1;
    }
    @Override
    protected int getHouseAdViewId() {
        return -1;
    }
    @Override
    protected HouseAdKeeper.HouseAdData getHouseAdData() {
        return null;
    }
    @Override
    protected boolean handlePopupAdInSimpleBaseActivity(){
        return false;
    }
    @Override
    protected boolean isShownAsDialog(){
        return false;
    }
    /**
     * Return -1 to keep the 4000 ms default, or a positive number of milliseconds to replace it.
     */
    protected long getWaitTimeToGoMain() {
        return -1l;
    }
    @Override
    protected void awardInstalledApp(boolean installFirstTime, String appName, boolean importantApp){
    }
    @Override
    public void promo(View view) {
    }
}
