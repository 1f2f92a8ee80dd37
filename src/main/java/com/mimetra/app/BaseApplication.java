/*
 * Abstract Application base that concrete apps extend to supply metadata, ad instance definitions,
 * network adapters and init tasks. A map of each live activity's visibility and focus, fed by
 * BaseActivityHelper, is used to detect application start, foreground, background and stop. A
 * single InterstitialAdsMediator is built lazily from five instance sets. Ecpm maps parsed by
 * AppMetaDataHandler are applied to the interstitial definitions. Optional adapter getters return
 * null unless overridden.
 */
package com.mimetra.app;

import android.app.Activity;
import android.app.Application;

import com.mimetra.ad.VideoAdBaseHandler;
import com.mimetra.ad.adapter.AdmobAdapter;
import com.mimetra.ad.adapter.AppodealAdapter;
import com.mimetra.ad.adapter.ChartboostAdapter;
import com.mimetra.ad.adapter.FacebookANAdapter;
import com.mimetra.ad.adapter.HeyzapAdapter;
import com.mimetra.ad.adapter.OguryAdapter;
import com.mimetra.ad.adapter.PollfishAdapter;
import com.mimetra.ad.adapter.UnityAdsAdapter;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;
import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.ad.mediation.InterstitialAdsMediator;
import com.mimetra.app.config.model.PromoAppConfig;
import com.mimetra.iap.IapItem;
import com.mimetra.util.ALog;
import com.mimetra.util.MiscUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseApplication extends Application {
	static final String TAG = "BaseApplication";
	
	//TODO MUST implement these below methods
	protected abstract AppMetaDataBase getRawAppMetaDataForInit();
	protected abstract void setupNotificationInfo();
	protected abstract void createAdInstanceDefinitions();
	protected abstract AdInstanceDefinition[] createAdInstanceSetForFirst();
	protected abstract AdInstanceDefinition[] createAdInstanceSetForSecond();
	protected abstract AdInstanceDefinition[] createAdInstanceSetForThird();
    protected abstract AdInstanceDefinition[] createAdInstanceSetForLaunchTop();
    protected abstract AdInstanceDefinition[] createAdInstanceSetForLaunchBottom();
	protected abstract AdInstanceDefinition[] getAllInterstitialAdInstanceDefinitions();
    public abstract Runnable[] getProjectInitTasks(Activity activity);
    public abstract VideoAdBaseHandler getVideoAdHandler();
    public abstract UnityAdsAdapter getUnityAdsAdapter();
    public abstract ChartboostAdapter getChartboostAdapter();
    public abstract UnityAdsCustomListener getUnityAdsCustomListener();
    public abstract PromoAppConfig getPromoAppConfig();
    public abstract FacebookANAdapter getFacebookANAdapter();
	
	//TODO can optionally implement this
	protected void initHouseAdThings(){}
	/**
	 * Throws in both branches: when Ogury is disabled, and when it is enabled but this method has
	 * not been overridden. A subclass that enables Ogury must override it.
	 */
	public OguryAdapter getOguryAdapter(){
		if(!AppMetaDataHandler.getAppMetaData(this).mIsOguryEnable){
			throw new IllegalStateException("mIsOguryEnable is false in AppMetaData, you should not call this method.");
		}else{
			throw new IllegalStateException("mIsOguryEnable is true in AppMetaData, you should override the 'getOguryAdapter()' method in your concrete Application Class.");
		}
	}
	public PollfishAdapter getPollfishAdapter(){
		return null;
	}
	public AppodealAdapter getAppodealAdapter(){
		return null;
	}
	public HeyzapAdapter getHeyzapAdapter(){
		return null;
	}
	public AdmobAdapter getAdmobAdapter(){
		return null;
	}

    /**
     * Calls getOguryAdapter twice. With the base implementation this throws rather than returning
     * false.
     */
    public final boolean isOguryApiLevelSuitable(){
        return getOguryAdapter()!=null && getOguryAdapter().isApiLevelSuitable();
    }

    public final boolean isFanApiLevelSuitable(){
        return getFacebookANAdapter()!=null && getFacebookANAdapter().isApiLevelSuitable();
    }

    public ArrayList<IapItem> getIapItems(){
        return null;
    }

	/**
	 * Guards initAdInstanceDefinitions so createAdInstanceDefinitions runs at most once per
	 * process.
	 */
	private boolean mInitAdInstanceDefinitions = false;

    private Activity mCurrentActivity = null;
	
	public Activity getCurrentActivity(){
		return mCurrentActivity;
	}
	public void setCurrentActivity(Activity currentActivity){
		mCurrentActivity = currentActivity;
	}
	
    /**
     * A new entry starts both visible and focused.
     */
    private class Status {
        boolean isVisible = true ;
        boolean isFocused = true ;
    }

    /**
     * Keyed by activity instance. Entries are added on create and removed on destroy.
     */
    private Map<Activity, Status> activities;
    boolean mInForeground;
    boolean mApplicationStart;
    boolean mApplicationStop;
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Created here, so activity callbacks rely on Application.onCreate having run first.
        activities = new HashMap<>();

        setupNotificationInfo();

        if(ALog.D)ALog.i(TAG, "BaseApplication.onCreate()");
		MiscUtil.recordAppHardOpenCount(this);
    }
    public boolean hasVisibleActivity() {
        for (Status status : activities.values()) {
            if (status.isVisible) {
                return true ;
            }
        }
       
        return false;
    }
    private boolean hasFocusedActivity() {
        for (Status status : activities.values()) {
            if (status.isFocused) {
                return true ;
            }
        }
       
        return false;
    }
    /**
     * Example: on first launch the map is empty and savedInstanceState is null, so
     * onApplicationStart fires. A recreated activity passes isStarting false and does not fire it.
     */
    public void onActivityCreate(Activity activity, boolean isStarting) {
        if (isStarting) {
            if(activities.isEmpty()) {
                onApplicationStart();
            }
        }
        activities.put(activity, new Status());
    }
    public void onActivityStart(Activity activity) {
        // This check runs before the activity is marked visible. A newly created activity's
        // default Status already counts as visible, so its first start does not fire foreground. A
        // return from background, with every entry invisible and unfocused, does.
        if(!hasVisibleActivity() && !hasFocusedActivity()) {
            onApplicationForeground();
        }
       // Returns null, and the next line throws, if onActivityCreate was never called for this
       // activity.
       Status status = activities.get(activity);
    
        status.isVisible = true ;
     }
    public void onActivityWindowFocusChanged(Activity activity, boolean hasFocus) {
        Status status = activities.get(activity);
             status.isFocused = hasFocus ;
   }
    public void onActivityStop(Activity activity, boolean isFinishing) {
        Status status = activities.get(activity);
        // A finishing activity never triggers background here, even when it is the last visible
        // one.
        status.isVisible = false ;
        // not finishing and no activity visible or focused: the app went to background
        if(!isFinishing && !hasVisibleActivity() && !hasFocusedActivity()){
            onApplicationBackground();
        }
    }
    /**
     * The entry is removed before the emptiness check, so the last finishing activity triggers
     * stop. A non-finishing destroy, such as a recreation, never does.
     */
    public void onActivityDestroy(Activity activity, boolean isFinishing) {
        activities.remove(activity);
            
            if(isFinishing){
                if(activities.isEmpty()) {
                        onApplicationStop();
             }
        }
    }
    private void onApplicationStart(){
		if(ALog.D) ALog.i(TAG, "onApplicationStart");
    }
    private void onApplicationBackground(){
		if(ALog.D) ALog.i(TAG, "onApplicationBackground");
        mInForeground = false;
    }
    private void onApplicationForeground(){
		if(ALog.D) ALog.i(TAG, "onApplicationForeground");
        mInForeground = true;
    }

    private void onApplicationStop(){
		ALog.i(TAG, "onApplicationStop");
    }

    public boolean isApplicationRunInForeground(){
        // Recomputed from visibility alone, ignoring focus, and overwrites the value set by the
        // foreground and background callbacks.
        mInForeground = hasVisibleActivity();
		ALog.i(TAG, "isApplicationRunInForeground(), [" + mInForeground + "]");
        return mInForeground;
    }

	public final void initAdInstanceDefinitions(){
		if(!mInitAdInstanceDefinitions){
			createAdInstanceDefinitions();
			mInitAdInstanceDefinitions = true;
		}
	}
	
    //For interstitial
	private InterstitialAdsMediator mInterstitialAdsMediator;
    /**
     * The five create methods are called only on the first call; later calls reuse the same
     * mediator.
     */
    public InterstitialAdsMediator getInterstitialAdsMediator(){
        if(mInterstitialAdsMediator == null){
            mInterstitialAdsMediator = new InterstitialAdsMediator(
                        createAdInstanceSetForFirst(),
                        createAdInstanceSetForSecond(),
                        createAdInstanceSetForThird(),
                        createAdInstanceSetForLaunchTop(),
                        createAdInstanceSetForLaunchBottom());
        }
        return mInterstitialAdsMediator;
    }

	/**
	 * Only definitions whose tag is in the map get a new ecpm; all others keep theirs. Example:
	 * map {A:50} with definitions A and B sets A to 50 and leaves B as it was. When ALog.F is set,
	 * the updated definitions are also collected, resorted and logged as tag:ecpm pairs.
	 */
	public synchronized void applyEcpmToInterstitialAdInstanceDefinitions(Map<String, Integer> ecpms, String debugTag){
		if(ecpms != null){
			boolean showLog = ALog.F;
			String debug = "";
			AdInstanceDefinition[] allAds = getAllInterstitialAdInstanceDefinitions();
            ArrayList<AdInstanceDefinition> adList = null;
            if(showLog)adList = new ArrayList<>();
			for(AdInstanceDefinition ad : allAds){
				// Null slots in the definitions array are skipped.
				if(ad != null){
					if(ecpms.get(ad.mInstanceTag) != null){
						ad.setEcpm(ecpms.get(ad.mInstanceTag));
                        if(showLog)adList.add(ad);
					}
				}
			}
			if(showLog){
				debug = "Apply Ecpms [" + debugTag + "] to AdInstanceDefinitions finished. ";
				InterstitialAdsMediator.resortAdInstances(adList);
				for(AdInstanceDefinition ad : adList){
					debug = debug + ad.mInstanceTag + ":" + ad.mEcpm + ", ";
				}
			}
			if(showLog){
                ALog.i(TAG, debug);
            }
		}
	}
}
