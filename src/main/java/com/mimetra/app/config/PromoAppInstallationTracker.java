/*
 * Keeps a promo award state for each app in one SharedPreferences group, and an award count in a
 * second group. Both groups are keyed by the package name and app name joined with a separator.
 * tryToMarkToAward moves a key to the to-award state. markAppAwardedForInstalled moves it to
 * awarded and increments the count. isAppAwardedInstallingBefore and getToAwardPackageNames read
 * the states back. Once a key is awarded, tryToMarkToAward leaves it awarded.
 */
package com.mimetra.app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.util.ALog;
import com.mimetra.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** 
 * Java class to track the promo app installation. hint: SharedPrefrence.
*/ 
public class PromoAppInstallationTracker {
	
	static final String TAG = "PromoAppInstallationTracker";

	/**
	 * Int values stored per key in the award group; 0 is also the default read for a key that was
	 * never written.
	 */
	public static final int STATE_NOTHING = 0;
	public static final int STATE_TO_AWARD = 1;
	public static final int STATE_AWARDED = 2;
	
	public static final String TAG_HINT_AWARD_SETTING = "app.config.hint.award.packages";
	public static final String TAG_APP_INSTALL_COUNT_SETTING = "app.config.app.install.count";
	
	/**
	 * Joins package and app name into one preference key, so two apps sharing a package but
	 * differing in name get separate entries.
	 */
	public static final String TAG_APP_PACKAGE_SEPERATOR = "___";
	
	private static String genAppKey(String pkgName, String appName)
	{
		// For example, "com.x.y" and "Foo" give the key "com.x.y___Foo".
		String key = pkgName + TAG_APP_PACKAGE_SEPERATOR + appName;
		
		return key;
	}
	
	public static void tryToMarkToAward(Activity act, String pkgName, String appName)
	{
		// Check if we should consider award package.
		if (AppMetaDataHandler.getAppMetaData(act).mIsAwardInstallEnable == false) {
			if (ALog.D) ALog.i(TAG, "tryToMarkToAward() -- Award install app is disabled, so it does not mark the app to be awarded.");
			
			return ;
		}
		
		SharedPreferences sp = PreferencesUtil.getSpecificSettings(act, TAG_HINT_AWARD_SETTING);
		int state = STATE_TO_AWARD;
		String appKey = genAppKey(pkgName, appName);
		
		// A missing key reads as STATE_NOTHING, so an unseen app can be marked.
		int installedBefore = sp.getInt(appKey, STATE_NOTHING);
		// This guard keeps an awarded app from dropping back to to-award, which would list it
		// again in getToAwardPackageNames.
		if (installedBefore == STATE_AWARDED)
		{
			if (ALog.F) ALog.i(TAG, " package:[" + pkgName + "] state is STATE_AWARDED, should not mark it STATE_TO_AWARD");
			
			return;
		}
		
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		sp.edit().putInt(appKey, state).apply();
		
		if (ALog.F) ALog.i(TAG, " mark package:[" + pkgName + "] should to be awarded if installed.");
		
		return;
	}

	/**
	 * Is this app has been awarded?
	 */
	public static boolean isAppAwardedInstallingBefore(Context ctx, String pkgName, String appName)
	{
		String appKey = genAppKey(pkgName, appName);
		
		SharedPreferences sp = PreferencesUtil.getSpecificSettings(ctx, TAG_HINT_AWARD_SETTING);
		int installedBefore = sp.getInt(appKey, STATE_NOTHING);
		
		if (ALog.F) ALog.i(TAG, " package:[" + pkgName + "] state is " + installedBefore);
		
		if (installedBefore == STATE_AWARDED)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Mark the pkg has been awarded.
	 * @return boolean installedFirstTime True if it is the first time to install.
	 */
	public static boolean markAppAwardedForInstalled(Context ctx, String pkgName, String appName)
	{
		boolean installedFirstTime = false;
		
		String appKey = genAppKey(pkgName, appName);
		int state = STATE_AWARDED;
		
		SharedPreferences sp = PreferencesUtil.getSpecificSettings(ctx, TAG_HINT_AWARD_SETTING);
		// Written unconditionally, whatever the previous state was, including nothing or to-award.
		sp.edit().putInt(appKey, state).apply();
		
		if (ALog.D) ALog.d(TAG, " mark package:[" + pkgName + "] has been marked : awarded.");
		
		sp = PreferencesUtil.getSpecificSettings(ctx, TAG_APP_INSTALL_COUNT_SETTING);
		// The count group uses the same key and defaults to 0. The first call reads 0, returns
		// true and stores 1. The next call reads 1, returns false and stores 2.
		int count = sp.getInt(appKey, 0);
		if (count <= 0)
		{
			installedFirstTime = true;
		}
		if (ALog.D) ALog.d(TAG, " app:[" + pkgName + "] has been installed for " + count + " times.");
		sp.edit().putInt(appKey, ++count).apply();
		
		return installedFirstTime;
	}
	
	/**
	 * Get the package names need to be granted 'award' hint.
	 */
	public static ArrayList<String> getToAwardPackageNames(Context ctx)
	{
		ArrayList<String> needGranted = new ArrayList<String>();
		
		SharedPreferences sp = PreferencesUtil.getSpecificSettings(ctx, TAG_HINT_AWARD_SETTING);
		
		Map<String, ?> spSetting = sp.getAll();
		
		Iterator<String> it = spSetting.keySet().iterator();
		String key;
		while (it.hasNext())
		{
			key = it.next();
			
			// Values in this group are written only as ints by this class, so each key is read
			// back as an int state.
			int state = sp.getInt(key, STATE_NOTHING);
			
			if (state == STATE_TO_AWARD)
			{
				if (ALog.D) ALog.d(TAG, "package:[" + key + "] need to be awarded.");
				
				// Adds the whole key, package and app name joined by the separator, not just the
				// package.
				needGranted.add(key);
				
			} else if (state == STATE_AWARDED)
			{
				if (ALog.D) ALog.d(TAG, "package:[" + key + "] has been awarded.");
			}
		}
		
		return needGranted;
	}
}
