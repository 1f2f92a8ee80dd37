/*
 * Forwards activity lifecycle callbacks to the third-party ad SDK adapters owned by
 * BaseApplication, calling each adapter only when the app metadata enables that network. init sets
 * the networks up and is throttled to at most one run per two minutes. Ogury and Pollfish are
 * further held to one init per process by static flags, and Unity Ads by its adapter's own
 * initialized state. The onCreate to onDestroy methods and handleOnBackPressed are meant for the
 * matching Activity callbacks and read the metadata afresh on each call.
 */
package com.mimetra.ad;

import android.app.Activity;

import com.mimetra.ad.adapter.AppodealAdapter;
import com.mimetra.ad.adapter.ChartboostAdapter;
import com.mimetra.ad.adapter.FacebookANAdapter;
import com.mimetra.ad.adapter.OguryAdapter;
import com.mimetra.ad.adapter.PollfishAdapter;
import com.mimetra.ad.adapter.UnityAdsAdapter;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListenerBase;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.util.ALog;

public class AdsLifecycler {
	private static final String TAG = "AdsLifecycler";
	
	private AdsLifecycler(){
	}
	
	private static AdsLifecycler instance = null;
	/**
	 * Created lazily on the first call; the instance itself holds no state, since the init
	 * throttle and flags below are static.
	 */
	public static AdsLifecycler getInstance(){
		if(instance == null){ 
			instance = new AdsLifecycler(); 
		}
		
		return instance;
	}

	/**
	 * These helpers cast the Application to BaseApplication, which owns one adapter per network;
	 * an app with a different Application class makes them throw ClassCastException.
	 */
	private BaseApplication getBaseApplication(Activity act){
		return (BaseApplication)act.getApplication();
	}
	private FacebookANAdapter getFacebookANAdapter(Activity act){
		return getBaseApplication(act).getFacebookANAdapter();
	}
	private ChartboostAdapter getChartboostAdapter(Activity act){
		return getBaseApplication(act).getChartboostAdapter();
	}
	private OguryAdapter getOguryAdapter(Activity act){
		return getBaseApplication(act).getOguryAdapter();
	}
	private PollfishAdapter getPollfishAdapter(Activity act){
		return getBaseApplication(act).getPollfishAdapter();
	}
	
	
    /** Shall call in onCreate()
     */
    public void init(Activity act){

		// set restrict time counter to avoid init call too often
		if(!canInit()){
			ALog.i(TAG, "Will NOT init AdsLifecycle since time interval does not meet.");
			return;
		}else{
			// The time is stamped before any network is initialised, so even a failing init blocks
			// retries for two minutes; for example, calls at 0 s and 90 s run only the first, and
			// a call at 121 s runs again.
			lastInitTime = System.currentTimeMillis();
		}

    	BaseApplication baseApplication = (BaseApplication) act.getApplication();
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);

        // Chartboost has no once-only flag and is initialised again on every unthrottled call.
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	cha.init(act);
        }
        // Ogury needs both the metadata switch and BaseApplication's API-level check; the static
        // flag keeps it to one init per process, even across activities.
        if(appMeta.mIsOguryEnable && baseApplication.isOguryApiLevelSuitable()) {
        	OguryAdapter oa = getOguryAdapter(act);
        	if(!OguryInited){
        		oa.init(act);
        		OguryInited = true;
        	}
        }
        if(appMeta.mIsPollfishEnable) {
        	PollfishAdapter pa = getPollfishAdapter(act);
        	if(!PollfishInited){
        		pa.init(act);
        		PollfishInited = true;
        	}
        }
        if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = baseApplication.getUnityAdsAdapter();
        	// Unity Ads relies on the adapter's own initialized state rather than a flag kept
        	// here.
        	if(!unityAdapter.isInitialized()){
        		UnityAdsCustomListener unityAdsCustomListener = baseApplication.getUnityAdsCustomListener();
        		// When the application supplies no listener, an empty anonymous subclass of
        		// UnityAdsCustomListenerBase is passed instead, so init always receives a non-null
        		// listener.
        		if(unityAdsCustomListener == null)
        			unityAdsCustomListener = new UnityAdsCustomListenerBase(){};
	        	unityAdapter.init(act, AdConfig.getUnityAdsGameId(act), unityAdsCustomListener);
        	}
        }
        if(appMeta.mIsAppodealEnable){
        	AppodealAdapter appodealAdapter = baseApplication.getAppodealAdapter();
            appodealAdapter.init(act);
        }
        // Facebook Audience Network init depends only on the API-level check, not on the
        // mIsFbAdEnable switch that onDestroy tests.
        if(baseApplication.isFanApiLevelSuitable()){
	        FacebookANAdapter ddAdapter = baseApplication.getFacebookANAdapter();
	        ddAdapter.init(act);
        }
        
    }

    /**
     * Shall call in Activity's onCreate()
     */
    public void onCreate(Activity act){
		// Forwards onCreate to Chartboost, Pollfish, Unity Ads and Ogury, in that order, each
		// gated by its own metadata switch.
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
		if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
	        cha.onCreate(act);
        }
		if(appMeta.mIsPollfishEnable){
        	PollfishAdapter pa = getPollfishAdapter(act);
	        pa.onCreate(act);
        }
		if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = getBaseApplication(act).getUnityAdsAdapter();
        	unityAdapter.onCreate(act);
        }
		if(appMeta.mIsOguryEnable){
        	OguryAdapter oa = getOguryAdapter(act);
	        oa.onCreate(act);
        }
	}
    
    /**
     * Shall call in Activity's onStart()
     */
    public void onStart(Activity act){
		// Only Chartboost and Unity Ads receive onStart.
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	cha.onStart(act);
        }
        if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = getBaseApplication(act).getUnityAdsAdapter();
        	unityAdapter.onStart(act);
        }
    }
    
    /**
     * Shall call in Activity's onResume()
     */
    public void onResume(Activity act){
		// Chartboost, Pollfish and Unity Ads receive onResume, each gated by its metadata switch.
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	cha.onResume(act);
        }
        if(appMeta.mIsPollfishEnable) {
        	PollfishAdapter pa = getPollfishAdapter(act);
        	pa.onResume(act);
        }
        
        if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = getBaseApplication(act).getUnityAdsAdapter();
        	unityAdapter.onResume(act);
        }
     }
    
    /**
     * Shall call in Activity's onPause()
     */
    public void onPause (Activity act){
		// Only Chartboost and Unity Ads receive onPause.
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	cha.onPause(act);
        }
        if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = getBaseApplication(act).getUnityAdsAdapter();
        	unityAdapter.onPause(act);
        }
    }

    /**
     * Shall call in Activity's onStop()
     */
    public void onStop (Activity act){
		// Only Chartboost and Unity Ads receive onStop.
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	cha.onStop(act);
        }
        if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = getBaseApplication(act).getUnityAdsAdapter();
        	unityAdapter.onStop(act);
        }
    }

    /**
     * Shall call in Activity's onDestroy()
     */
    public void onDestroy (Activity act) {
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	cha.onDestroy(act);
            
        }
        if(appMeta.mIsUnityVideoAdsEnable){
        	UnityAdsAdapter unityAdapter = getBaseApplication(act).getUnityAdsAdapter();
        	unityAdapter.onDestroy(act);
        }
        // Facebook Audience Network is destroyed only when it is both switched on in the metadata
        // and allowed by the API-level check.
        if(appMeta.mIsFbAdEnable && getBaseApplication(act).isFanApiLevelSuitable()){
	        FacebookANAdapter ddAdapter = getFacebookANAdapter(act);
	        ddAdapter.onDestroy(act);
        }

    }

    /**
     * Shall call in Activity's onBackPressed()
     */
    public boolean handleOnBackPressed(Activity act){
		// Stays false unless Chartboost is enabled and its adapter reports that it consumed the
		// back press; a true result tells the caller the event was handled.
		boolean handled = false;
		AppMetaDataBase appMeta = AppMetaDataHandler.getAppMetaData(act);
        if(appMeta.mIsChartboostEnable){
        	ChartboostAdapter cha = getChartboostAdapter(act);
        	handled = cha.handleOnBackPressed(act);
            
        }
        return handled;
    }
    
    /**
     * Static and never reset, so once set they keep these SDKs from being initialised again for
     * the rest of the process.
     */
    private static boolean PollfishInited = false;
    private static boolean OguryInited = false;
    
    private static long lastInitTime = 0;
    /**
     * Two minutes, or 120,000 ms.
     */
    private static final long Init_Interval = 2 * 60 * 1000;
    private boolean canInit(){
    	// The comparison is strict, and on the first call lastInitTime is 0, so the first init
    	// always passes.
    	return (System.currentTimeMillis() - lastInitTime) > Init_Interval;
    }
}
