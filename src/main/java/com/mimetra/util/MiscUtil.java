package com.mimetra.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.ad.view.PromoAppDialogOld_2;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.content.AppConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MiscUtil {
	final static String TAG = "MiscUtil";
	// for the rate app
	final static String APP_RATED = "app_rated";
	final static String TIMES_OPEN_APP = "times_open_app";
	final static int ALERT_COUNT_OPEN_APP = 5;
	
	private static final String App_First_Hard_Open_Times = "app_first_hard_open_times";
	private static final String App_Hard_Open_Count = "app_hard_open_count";
	
	public static final String ENCODE_1 = "passcode^";
	
	public static String getEncode1(int index){
		String string;
		// Only index 1 returns ENCODE_1; every other index, including negatives, returns "nocode".
		// For example, 1 gives "passcode^" and 0 gives "nocode". Integer.MAX_VALUE + 1 wraps to a
		// negative value, so it also gives "nocode".
		if (index + 1 == 2)
			string = ENCODE_1;
		else
			string = "nocode";
    	return string;
    }
	
	static ArrayList<ResolveInfo> shareRi = null;
	
	private static void startResolvedActivity(
			Activity avt, 
			Intent intent, 
			ResolveInfo info ) {
		// copy the intent and target it at the resolved activity
		Intent share = new Intent(intent);
		ActivityInfo ai = info.activityInfo;
		// The explicit component sends the copy straight to the resolved activity with no chooser,
		// and leaves the caller's intent unchanged.
		share.setComponent(new ComponentName(ai.applicationInfo.packageName, ai.name));
		avt.startActivity(share);
	}
	
	/**
	 * Counts app openings and pops up a rate dialog every threshold2Rate openings until the user has rated the app.
	 * @param threshold2Rate - values <= 0 fall back to 5
	 * @param prefs - preferences storing the open count and the rated flag
	 * @param atvt
	 * @param packageName - package opened in the market when the user chooses to rate
	 * @param debugTag -  Just for log message 
	 * @param rateView 
	 * @param titleTextId
	 * @param rateLaterId
	 * @param rateNowId
	 */
	public static void handleRequestRate(
			int threshold2Rate,
			final SharedPreferences prefs, 
			final Activity atvt, 
			final String packageName, 
			String debugTag, 
			final View rateView, 
			int titleTextId, 
			int rateLaterId, 
			int rateNowId) {
		// Besides the fallback to 5, this keeps the modulo below from ever dividing by zero.
		threshold2Rate = threshold2Rate <= 0 ? 5 : threshold2Rate;
		// Once APP_RATED is true, the open counter is no longer increased or read.
		final boolean doNOTAllowedCount = prefs.getBoolean(APP_RATED, false);
		// if the user has rated the app, we won't show the rate dialog anymore.
		if(!doNOTAllowedCount) {// If we still allowed popping up rate dialog
			int count = prefs.getInt(TIMES_OPEN_APP, 0);
			// Pre-increment means the stored value and the tested value are both the new count, so
			// the first open stores 1.
			prefs.edit().putInt(TIMES_OPEN_APP, ++count).apply();
			if(ALog.D) ALog.d(debugTag, "times_open_app count: "+count);
			// Decide to pop up rate dialog?
			if ( count >= threshold2Rate && 
				 count % threshold2Rate == 0 ) {
				// Popup rate dialog
				if(ALog.D) ALog.d(debugTag, "Popup rate dialog... ");
				AlertDialog.Builder builder = 
					new AlertDialog.Builder(atvt)
						.setView(rateView)
						.setTitle(titleTextId)
						.setNegativeButton(rateLaterId, null)
						.setPositiveButton(
								rateNowId,
							new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog, int which) {
								      // Goto Market's apps page for user to rate this app.
										Uri marketUri = Uri.parse("market://details?id=" + packageName);
									    Intent intent = new Intent(Intent.ACTION_VIEW);
									    intent.setData(marketUri);
									    try {
									    atvt.startActivity(intent);
									    // The rated flag is only set after startActivity returns.
									    // If no activity handles the market link, the exception
									    // skips this line and the prompt keeps recurring. Rate
									    // later has no listener, so it just dismisses the dialog.
									    prefs.edit().putBoolean(APP_RATED, true).apply();
									    } catch (ActivityNotFoundException e) {
									    	e.printStackTrace();
									    }
							    }
							});
				AlertDialog rateDialog = builder.create();
				rateDialog.show();
			}// END if you should popup dialog
		}// END if we still allowed popping up rate dialog
	}
	
    public static void mailFeedback(Activity host, String addressTo, String subject, String content) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{addressTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (content != null) {
        	emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        }
        emailIntent.setType("text/plain");
        try {
            host.startActivity(Intent.createChooser(emailIntent, host.getString(R.string.send_mail)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(host, host.getString(R.string.no_email_client),
                            Toast.LENGTH_SHORT).show();
        }
    }
    

    
    public static void writeToPref(Context context, String key, String value) {
		// All three pref helpers share one private file named after the package, so keys from
		// different callers must not collide.
		SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), 0);
		sp.edit().putString(key, value).apply();
    }
    
    public static String readStringFromPref(Context context, String key, String defValue) {
    	SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), 0);
    	return sp.getString(key, defValue);
    }
    
    public static int readIntFromPref(Context context, String key, int defValue) {
    	SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), 0);
    	int i = sp.getInt(key, defValue);
    	return i;
    }
	
    public static boolean isAppInstalled(Context context, String pckName) 	{
    	// Null or empty names return false without asking the PackageManager.
    	if (pckName == null || pckName.equalsIgnoreCase(""))
    		return false;
    	
    	PackageManager pm = context.getPackageManager();
    	boolean app_installed = false;
	    try {
	        // Only whether NameNotFoundException is thrown matters; the returned info is
	        // discarded.
	        pm.getPackageInfo(pckName,
	                PackageManager.GET_META_DATA);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        app_installed = false;
	    }
	
	    return app_installed;
	}
    
    public static void gotoPrivacyPolicy(Activity activity) {
    	final Intent launchWakeupApp = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getPrivacyPolicyUrl(activity)));
    	activity.startActivity(launchWakeupApp);
    	FlurryUtil.logSimpleEvent(FlurryUtil.EventType.VisitPrivacyPolicy);
    }
    
    /**
     * get the Base64 encoded SHA hash of the app's first signing signature
     * @return the hash key, or null on failure
     */
    public static String getHashKey(Context pContext){         
		try {
		    PackageInfo info = pContext.getPackageManager().getPackageInfo(
		            pContext.getPackageName(), 
		            PackageManager.GET_SIGNATURES);
		    // The loop returns on the first signature, so any others are ignored. If there are no
		    // signatures, the method falls through and returns null.
		    for (Signature signature : info.signatures) {
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        // Flag 0 is Base64.DEFAULT, which wraps lines and appends a trailing newline to
		        // the result.
		        return new String(Base64.encode(md.digest(), 0));
		    }
		} catch (NoSuchAlgorithmException e) {
			ALog.e(TAG, "printHashKey()", e);
		} catch (Exception e) {
			ALog.e(TAG, "printHashKey()", e);
		}
		return null;
    } 
   
    public static void showExitDialogOrPromoExitDialog(final Activity activity, final Runnable exitClickListener) {
    	if (AppMetaDataHandler.getAppMetaData(activity).mIsWhiteApp) {
    		AlertDialog dialog = DialogUtil.showExitDialog(activity, new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					exitClickListener.run();
				}
    		});
    		dialog.show();
    	} else {
			PromoApp promoApp = PromoAppLoader.getPlanPromoAppData(
					(BaseApplication)activity.getApplication(), 
					"popup_1st", 
					true, 
					AdConfig.isShowInterstitialHouseAdIfShowedTooMuch(activity),
					PromoApp.CheckInterstitial.Dont_Care);
			if (promoApp != null) {
				final PromoAppDialogOld_2 pad = new PromoAppDialogOld_2(
						PromoAppDialogOld_2.Dialog_Type_Exit, 
						activity, 
						promoApp, 
						false, // onlyTopPriorityHouseApp 
						exitClickListener);
				// Only the promo dialog is posted to the UI thread; the other two branches show
				// their dialogs on the calling thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pad.show();
					}
				});
			} else {
				AlertDialog abd = DialogUtil.showExitDialogWithRateButton(activity, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface arg0, final int arg1) {
						Runnable exitOne = new Runnable() {

							@Override
							public void run() {
								exitClickListener.run();
							}
						};
						exitOne.run();
					}
				});
				abd.show();
			}

    	}
    }
    
    /**
     * a help method to print advertising id under the given log tag.
     * This method will also print (a null id) when Google Play Service is not available
     * @param context
     */
    public static void printAAID(Context context, final String tag) {
    	final Context tmpContext = context;
    	// getAdvertisingIdInfo blocks and must not run on the main thread, so it runs in
    	// doInBackground. Only the logging happens in onPostExecute.
    	new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				AdvertisingIdClient.Info adInfo = null;
				try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(tmpContext);
				} catch (GooglePlayServicesNotAvailableException e) {
					ALog.i("AdvertisingIdClient", e.getMessage());
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					ALog.i("AdvertisingIdClient", e.getMessage());
					e.printStackTrace();
				} catch (IOException e) {
					ALog.i("AdvertisingIdClient", e.getMessage());
					e.printStackTrace();
				}

				String advertId = null;
				try{
				    // adInfo stays null after any of the caught failures, so the id is logged as
				    // "[null]" instead of the task failing.
				    advertId = adInfo.getId();
				}catch(NullPointerException e){
				    e.printStackTrace();
				}
				return advertId;
			}
    		
			@Override
			protected void onPostExecute(String advertId) {
				ALog.i(tag, "print AAID - ["+advertId+"]");
			}
    		
    	}.execute();
    }
	
    
    /**
     * record the times your app has been opened. 
     * Note: this method account the times even if the app updated, so in some extreme cases,
     * it's value may be weird. Do not rely on it too much.
     * 
     * @param context
     */
    public static void recordAppHardOpenCount(Context context) {
    	SharedPreferences sp = PreferencesUtil.getPermanentSettings(context);
    	// -1 means no open has been recorded yet. The first call stores count 1 and the first-open
    	// timestamp; later calls only increment, so the third call stores 3.
    	int startTimes = sp.getInt(App_Hard_Open_Count, -1);
    	if (startTimes == -1) {
    		startTimes = 1;
    		sp.edit().putLong(App_First_Hard_Open_Times, System.currentTimeMillis())
    		.apply();
    	}else {
    		startTimes++;
    	}
    	sp.edit().putInt(App_Hard_Open_Count, startTimes).apply();
    }
    
    private static long AppFirstHardOpenTime = 0;
    
    /**
     * get the first time your app was opened. Note: May be wrong
     * @param context
     * @return
     */
    public static long getAppFirstHardOpenTime(Context context) {
    	// 0 means either not loaded yet or never recorded, so the prefs are read again until a
    	// nonzero value turns up. Once cached, later changes to the pref are not seen in this
    	// process.
    	if (AppFirstHardOpenTime == 0) {
    		AppFirstHardOpenTime = PreferencesUtil.getPermanentSettings(context).getLong(App_First_Hard_Open_Times, 0);
    	}
    	return  AppFirstHardOpenTime;
    }
    
    public static Activity getParentRootActivity(Activity childActivity) {
    	Activity result = childActivity;
    	
    	// Walks up the getParent chain so an embedded child activity yields its top-level host.
    	while (result.getParent() != null) {
    		result = result.getParent();
    	}
    	
    	return result;
    }
   
    public static BaseApplication getBaseApplicationFromContext(Context context) {
    	BaseApplication baseApplication = null;
    	try {
    		// If the application object is not a BaseApplication, the cast throws. The exception
    		// is logged and null is returned.
    		baseApplication = (BaseApplication)context.getApplicationContext();
    	} catch (Exception e) {
    		e.printStackTrace();
    		ALog.e(TAG, e.getLocalizedMessage());
    	}
    	
    	return baseApplication;
    }
    
    public static Activity getActivityFromContext(Context context) {
    	Activity avtivity = null;
    	BaseApplication baseApplicaion = getBaseApplicationFromContext(context);
    	// Null when the application is not a BaseApplication; otherwise the result is whatever
    	// getCurrentActivity holds, which may also be null.
    	if (baseApplicaion != null) {
    		avtivity = baseApplicaion.getCurrentActivity();
    	}
    	
    	return avtivity;
    }
}
