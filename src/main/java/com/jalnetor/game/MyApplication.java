/*
 * Configures the shared ad framework for this app through BaseApplication overrides. It returns
 * the meta data object and the ad network adapters, stores house-ad settings, and defines the
 * interstitial ad instances with their eCPM values. createAdInstanceDefinitions fills the instance
 * fields that the set builders and getAllInterstitialAdInstanceDefinitions read, so it has to run
 * before them. The Facebook instances are created and added to sets only when
 * isFanApiLevelSuitable is true, which makes each set's size depend on the device.
 */
package com.jalnetor.game;

import android.app.Activity;

import com.mimetra.ad.VideoAdBaseHandler;
import com.mimetra.ad.adapter.AdmobAdapter;
import com.mimetra.ad.adapter.ChartboostAdapter;
import com.mimetra.ad.adapter.FacebookANAdapter;
import com.mimetra.ad.adapter.UnityAdsAdapter;
import com.mimetra.ad.adapter.impl.admob.AdmobAdapterImpl;
import com.mimetra.ad.adapter.impl.facebook.FacebookANAdapterImpl;
import com.mimetra.ad.adapter.impl.unityads.UnityAdsAdapterImpl;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;
import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.app.AppMetaDataBase;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.model.PromoAppConfig;
import com.mimetra.content.GlobalSettings;
import com.mimetra.util.ALog;

import java.util.ArrayList;

public class MyApplication extends BaseApplication
{
	static final String TAG = "MyApplication";
	AppMetaData 		mMetaData;
	/**
	 * Filled by createAdInstanceDefinitions; the three mFan fields stay null when the API level
	 * check fails.
	 */
	AdInstanceDefinition mFan1, mFan2, mFan3;
	AdInstanceDefinition mAdmob1, mAdmob2, mAdmob3, mAdmob4, mAdmob5, mAdmob6;

	@Override
	public void onCreate() 
	{
		// make sure the AsyncTask class is loaded
		try 
		{ 
		 // Loading AsyncTask here runs its static setup on the main thread; any Throwable is
		 // ignored so startup carries on.
		 Class.forName("android.os.AsyncTask");
		} 
		catch(Throwable ignore) {
		// catch all exceptions, including ClassNotFoundException and unsatisfiedLink errors
		}
		
		if(ALog.D) ALog.d(TAG, "MyApplication onCreate()");
		
		try
		{
			// Exceptions from the framework's onCreate are printed and swallowed, so the process
			// keeps running even when base setup fails partway.
			super.onCreate();
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void setupNotificationInfo()
	{
	}
	
	@Override
	public AppMetaDataBase getRawAppMetaDataForInit() 
	{
		// Created lazily once; every later call returns the same instance.
		if(mMetaData==null)
		{
			mMetaData = new AppMetaData();
		}
		return mMetaData;
	}


	@Override
	public VideoAdBaseHandler getVideoAdHandler() 
	{
		// Returning null means no generic video handler or Chartboost adapter is supplied.
		return null;
	}


	@Override
	public ChartboostAdapter getChartboostAdapter() 
	{
		return null;
	}


	@Override
	public FacebookANAdapter getFacebookANAdapter() 
	{
		// Facebook, AdMob and Unity adapters come from their singleton getInstance methods.
		return FacebookANAdapterImpl.getInstance(this);
	}


	@Override
	public AdmobAdapter getAdmobAdapter() 
	{
		return AdmobAdapterImpl.getInstance();
	}


	@Override
	public UnityAdsAdapter getUnityAdsAdapter()
	{
		return UnityAdsAdapterImpl.getInstance();
	}

	@Override
	public UnityAdsCustomListener getUnityAdsCustomListener()
	{
		// No application-wide Unity listener; the launcher installs its own listener for each
		// video award.
		return null;
	}
	
	@Override
	protected void initHouseAdThings() 
	{
		// House-ad settings are stored as ints under string keys in GlobalSettings.
		GlobalSettings.putIntSetting(this, "award_download_game_normal", -1);
		GlobalSettings.putIntSetting(this, "download_game_popup_dialog_layout_res_id", GlobalSettings.KEEP_DOWNLOAD_GAME_POPUP_DIALOG_LAYOUT_4_WTW);
		GlobalSettings.putIntSetting(this, "tag_download_game_popup_dialog_type", 1);		
		GlobalSettings.putIntSetting(this, "tag_download_game_award_type", 1);
		
	}

	@Override
	public Runnable[] getProjectInitTasks(Activity activity)
	{
		Runnable task1 = new Runnable() {
			@Override
			public void run() {
				initHouseAdThings();
			}
		};
		
		// Only one project task, which reapplies the house-ad settings.
		return new Runnable[] {task1};
	}
	
	@Override
	protected AdInstanceDefinition[] getAllInterstitialAdInstanceDefinitions() 
	{
		return new AdInstanceDefinition[] {mAdmob1, mAdmob2, mAdmob3, mAdmob4, mAdmob5, mAdmob6, mFan1, mFan2, mFan3};
	}	
	
	@Override
	protected void createAdInstanceDefinitions()
	{
		// Each instance is looked up by its tag and given an eCPM; admob_1 gets the highest (10)
		// and admob_6 the lowest (2).
		mAdmob1 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_1").setEcpm(10);
		mAdmob2 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_2").setEcpm(9);
		// Skipping this block leaves mFan1 to mFan3 null, which is why every set builder repeats
		// the same check.
		if(isFanApiLevelSuitable() == true)
		{
    		mFan1 	= AdInstanceDefinition.getAdInstanceByInstanceTag(this, "fan_1").setEcpm(8);
    		mFan2 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "fan_2").setEcpm(4);
    		mFan3 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "fan_3").setEcpm(4);
		}
		mAdmob3 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_3").setEcpm(5);
		mAdmob4 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_4").setEcpm(4);
		mAdmob5 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_5").setEcpm(3);
		mAdmob6 = AdInstanceDefinition.getAdInstanceByInstanceTag(this, "admob_6").setEcpm(2);
		
	}
	
	@Override
	protected AdInstanceDefinition[] createAdInstanceSetForFirst() 
	{
		// First set: admob_1 and admob_2, then fan_1 when suitable, so 2 or 3 entries.
		ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(3);
		adList.add(mAdmob1);
		adList.add(mAdmob2);
		if(isFanApiLevelSuitable() == true){
			adList.add(mFan1);
		}

		AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
		AdInstanceDefinition[] result = adList.toArray(ads);
		return result;
	}

	@Override
	protected AdInstanceDefinition[] createAdInstanceSetForSecond() 
	{
		// Second set: fan_2 and fan_3 first when suitable, then admob_3 to admob_6, so 4 or 6
		// entries.
		ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(6);
		if(isFanApiLevelSuitable() == true){
			adList.add(mFan2);
			adList.add(mFan3);
		}
		adList.add(mAdmob3);
		adList.add(mAdmob4);
		adList.add(mAdmob5);
		adList.add(mAdmob6);
	
		AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
		AdInstanceDefinition[] result = adList.toArray(ads);
		return result;
	}

	@Override
	protected AdInstanceDefinition[] createAdInstanceSetForThird() 
	{
		// Third set is always an empty array.
		ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(0);
		AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
		AdInstanceDefinition[] result = adList.toArray(ads);
		return result;
	}
	
	@Override
	protected AdInstanceDefinition[] createAdInstanceSetForLaunchTop() 
	{
			
		// Launch-top set is always admob_1 and admob_2.
		ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(2);
		adList.add(mAdmob1);
		adList.add(mAdmob2);

		AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
		AdInstanceDefinition[] result = adList.toArray(ads);
		return result;
	}


	@Override
	protected AdInstanceDefinition[] createAdInstanceSetForLaunchBottom() 
	{
		// Launch-bottom set is fan_1 then admob_6, or only admob_6 when the API level check fails.
		ArrayList<AdInstanceDefinition> adList = new ArrayList<AdInstanceDefinition>(2);
		if(isFanApiLevelSuitable() == true)
		{
			adList.add(mFan1);
		}

		adList.add(mAdmob6);		
		
		AdInstanceDefinition[] ads = new AdInstanceDefinition[adList.size()];
		AdInstanceDefinition[] result = adList.toArray(ads);
		return result;
	}	
	

	@Override
	public PromoAppConfig getPromoAppConfig() 
	{
		PromoAppConfig config = new PromoAppConfig();
		// Promoted apps give no award.
		config.mAwardType = PromoAppConfig.PromoAppAwardType.No_Award;
		return config;
	}
	

}
