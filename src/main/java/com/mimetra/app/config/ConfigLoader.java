/*
 * Fetches the app's remote JSON config, keeps a validated copy on local storage and makes sure the
 * images of its promo apps are downloaded. startWorkOnAppConfig lets a load start only if at least
 * LoadConfigTimeThreshold ms have passed since the last start, then tries the primary URL and,
 * only if that fails, the backup URL. The HTTP callbacks hand the result to a new thread, which
 * runs remoteLoadGood or remoteLoadBad. The only shared mutable state is the static
 * lastLoadConfigTime and the cached file, which readCachedRemoteJsonConfig and
 * getCachedRemoteJsonPromoApps read back. The loadAdParameters methods, getIdInRage and
 * parseTopAppsToNofiy turn config sections into ConfigManager values.
 */
package com.mimetra.app.config;

import android.content.Context;

import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.util.ALog;
import com.mimetra.util.FileUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
	
	static final String TAG = "ConfigLoader";
	
	/**
	 * A downloaded config counts as valid only when its config.validation object holds the key
	 * finish with exactly the value real_finish; checkValid applies this rule.
	 */
	public final static String CV_Finish = "finish";
	public final static String CV_Finish_Value = "real_finish";
	public final static String Config_Validation = "config.validation";

	/**
	 * Key of the JSON array that parsePromoApps turns into PromoApp objects, one per element.
	 */
	public final static String Promo_Type_App_Array = "promo.app.array";
	
	public final static String Tag_Top_Apps_To_Notify = "top.apps.to.notify";
	
	public final static String TAG_AutoShow = "autoshow";

	private final static String SERVER_URL_My_Website = "http://config-host.example/appdata_v2/";
	private final static String SERVER_URL_Storage_Service = "http://s3.amazonaws.com/example-bucket/appdata_v2/";
	
	private final static String SERVER_URL_My_Website_Amazon_App = "http://config-host.example/appdata/amazon/";
	private final static String SERVER_URL_Storage_Service_Amazon_App = "http://s3.amazonaws.com/example-bucket/appdata/amazon/";
	
	/**
	 * Keys read inside each ad section; TAG_PUBLISHER_ID_In_Rage is only a prefix, and getIdInRage
	 * parses a version range from the rest of the key.
	 */
	public final static String TAG_PUBLISHER_ID = "section_id";
	public final static String TAG_PUBLISHER_ID_NEW_1 = "section_id_new_1";
	public final static String TAG_PUBLISHER_ENABLE = "enable";
	public final static String TAG_PUBLISHER_ID_In_Rage = "InRage__";
	
	/**
	 * Name of the cached copy of the last valid remote config; writeConfigToLocal writes it and
	 * readCachedRemoteJsonConfig reads it.
	 */
	private static final String Local_App_Config_Json_File_Name = "appconfig.json";
	/**
	 * Also used by LocalConfigLoader, so the bundled asset and the remote file share the name
	 * package + ".json".
	 */
	public static final String Remote_App_Config_Postfix = ".json";
	private static long lastLoadConfigTime = 0; // the timestamp you load remote
												// config as "last load-time".
	private static final long LoadConfigTimeThreshold = 6000;
	
	/**
	 * lastLoadConfigTime is set before the request starts, so a load that fails or is still
	 * pending also blocks new attempts for 6000 ms. Only errors thrown while starting the request
	 * surface here, because the results arrive later on the HTTP callbacks.
	 */
	public static void startWorkOnAppConfig(final BaseApplication application) {
		if (timeToLoadNext()) {
			lastLoadConfigTime = System.currentTimeMillis(); // update last load time
			if (ALog.D)
				ALog.i(TAG, "Check passed-time since last loading remote-config, OK. -- Start loading remote config...");

			try {
				loadRemoteConfig(application);
			}
			catch (Exception e) {
				e.printStackTrace();
				ALog.e(TAG, e.getMessage());
			}

		}
	}
	
    /**
     * Both URLs have the form base + package name + ".json" and are passed through atConfigServer
     * before use.
     */
    private static void loadRemoteConfig(final BaseApplication application) {
        final Context context = application.getApplicationContext();
    	String urlMyWebsite = SERVER_URL_My_Website;
    	String urlStorageService = SERVER_URL_Storage_Service;
        // When the app metadata marks mIsAmazonApp, both the primary and the backup base URL
        // switch to the alternate pair.
        if (AppMetaDataHandler.getAppMetaData(application).mIsAmazonApp) {
        	urlMyWebsite = SERVER_URL_My_Website_Amazon_App;
        	urlStorageService = SERVER_URL_Storage_Service_Amazon_App;
        }
        
        final String url = atConfigServer(urlMyWebsite + context.getPackageName() + Remote_App_Config_Postfix);
        final String backupUrl = atConfigServer(urlStorageService + context.getPackageName() + Remote_App_Config_Postfix);
        
        try {
    		final AsyncHttpClient client = new AsyncHttpClient();
    		
    		final long start = System.currentTimeMillis();
	        // The backup URL is requested only from the failure callback of this request, so at
	        // most two requests run, one after the other.
	        client.get(url,
	                new AsyncHttpResponseHandler() {
	                    @Override
	                    public void onSuccess(String response) {
	                        if (ALog.F) ALog.i(TAG, "1st try. Successfully load config from " + url + ", spending time - " + (System.currentTimeMillis() - start));
	                        
	                        asyncExecuteOnSuccess(application, response);
	                    }
	                    
	            		@Override
	            		public void onFailure(Throwable error, String content) {
	                        ALog.w(TAG, "1st try. Failed to load app config from [" + url + "], spending time - " + (System.currentTimeMillis() - start) + ", error message - " + error.getLocalizedMessage());
	                        ALog.w(TAG, "now start to load backup url");
	                        
	                		// A separate client and start time are used so the log shows how long
	                		// the backup request took by itself.
	                		final AsyncHttpClient client = new AsyncHttpClient();
	                		final long startAgain = System.currentTimeMillis();

	                        client.get(backupUrl, new AsyncHttpResponseHandler() {
	                                @Override
	                                public void onSuccess(String response) {
	                                    if (ALog.F) ALog.i(TAG, "2nd try. Successfully load config from " + backupUrl + ", spending time - " + (System.currentTimeMillis() - startAgain));

	                                    asyncExecuteOnSuccess(application, response);
	                                }
	                                
	                        		@Override
	                        		public void onFailure(Throwable error, String content) {
	                                    ALog.w(TAG, "2nd try. Failed to load app config from [" + backupUrl + "], spending time - " + (System.currentTimeMillis() - startAgain));
	                                    // The failure path runs only after both the primary and
	                                    // the backup request have failed.
	                                    asyncExecuteOnFailure(application, error, backupUrl);
	                        		}
	                        });
	            		}
	                });
        } catch (Exception e) {
            ALog.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }
	
	/**
	 * With the system property config.server set (e.g. http://localhost:8765, the stand-in
	 * stubs/configserver), the address keeps its path and goes to that server instead of its host.
	 */
	public static String atConfigServer(String url) {
		String server = System.getProperty("config.server");
		return server == null ? url : server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}
	
	/**
	 * Moves parsing, file writing and downloads off the HTTP callback onto a new thread. Any
	 * exception is logged there, so it never reaches the caller.
	 */
	private static void asyncExecuteOnSuccess(final BaseApplication application, final String response) {
        Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				 try {
					 remoteLoadGood(application, response);
				 }
				 catch (Exception e) {
					 if (e != null && e.getMessage() != null) ALog.e(TAG, e.getMessage());
					 e.printStackTrace();
				 }				
			}
		});
        t.start();
	} 
	
	/**
	 * Works like asyncExecuteOnSuccess, but logs the error of the backup request and then runs the
	 * local fallback.
	 */
	private static void asyncExecuteOnFailure(final BaseApplication application, final Throwable t, final String url) {
        Thread t2 = new Thread(new Runnable() {
			
			@Override
			public void run() {
				 try {
					String em = "failed to load app-config from [" + url + "], error msg: " + t.getMessage();
					ALog.w(TAG, em);
					
					 remoteLoadBad(application);
				 }
				 catch (Exception e) {
					 ALog.e(TAG, e.getMessage());
					 e.printStackTrace();
				 }				
			}
		});
        t2.start();
	}
	
	/**
	 * Processing order: validate, cache to disk, notify AppMetaDataHandler and
	 * InterstitialAdManager, fetch the top-priority promo's images, then fetch images for every
	 * promo in the array. A JSONException anywhere in the first block sends control to
	 * remoteLoadBad.
	 */
	private static void remoteLoadGood(BaseApplication application, String jsonConfig) {
		Context context = application.getApplicationContext();
        JSONObject jo;
    	
		ArrayList<PromoApp> pas = null;
        try {
            jo = new JSONObject(jsonConfig);
            
            // validation check
            boolean validated = checkValid(jo);
            // An invalid config is never cached or passed on. The fallback then works from the
            // existing local config.
            if (!validated) {
                ALog.e(TAG, "Validation on remote config json failed.");
                remoteLoadBad(application);
                return;
            }
            
            // cache the config to local disk
			try { 
				// A failed write is only printed, so the notifications below still receive the new
				// config.
				writeConfigToLocal(context, jsonConfig, Local_App_Config_Json_File_Name);
			} catch (Exception e) {
				e.printStackTrace();			
			}
            
			AppMetaDataHandler.onRemoteConfigLoaded(application, jsonConfig);
			
			// notify interstitial ad manager
			InterstitialAdManager.onRemoteConfigLoaded(application);
            
			// The images of the top-priority interstitial promo are fetched before the whole list,
			// so that one is requested first.
			PromoApp topPromoApp = PromoAppLoader.getTopPriorityPromoAppData(application, true, true, PromoApp.CheckInterstitial.Check_True);
			checkAndDownloadPromoImage(context, topPromoApp);
			
            pas = parsePromoApps(jo);
        }
        catch (JSONException je) {
        	je.printStackTrace();			
        	remoteLoadBad(application);
        } 
      
        try {
			// When parsing failed, pas is still null and this call does nothing.
			checkAndDownloadPromoImageArray(context, pas);
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Fallback path: it reads validated promo apps from the local config through PromoAppLoader
	 * and downloads their images. A JSONException leaves pas null, so nothing is downloaded.
	 */
	private static void remoteLoadBad(BaseApplication application) {
		Context context = application.getApplicationContext();
		ArrayList<PromoApp> pas = null;
		try {
			pas = PromoAppLoader.getValidatedPromoAppsFromLocalAppConfig(application, 
					PromoApp.PA_App_Store_No_Specific, true, false, PromoApp.CheckInterstitial.Dont_Care);
		} catch (JSONException e) {
			e.printStackTrace();
		}

        try {
			checkAndDownloadPromoImageArray(context, pas);
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	private static void checkAndDownloadPromoImageArray(Context context, ArrayList<PromoApp> pas) {
		if (pas != null) {
			// Sorts the caller's list in place, so downloads follow the order of
			// PromoAppComparator.
			Collections.sort(pas, new PromoApp.PromoAppComparator());
			for (PromoApp pa : pas) {
				checkAndDownloadPromoImage(context, pa);
			}
		}
	}
	
	private static void checkAndDownloadPromoImage(Context context, PromoApp pa) {
		if (pa != null) {
			FileUtil.checkAndDownloadFile(context, pa.mIconLocalName, pa.mIconUrl);
			
			// The second download is skipped when both names match ignoring case. For example,
			// icon "a.png" and image "A.PNG" give only one request.
			if (!pa.mIconLocalName.equalsIgnoreCase(pa.mImageLocalName)) {
				FileUtil.checkAndDownloadFile(context, pa.mImageLocalName, pa.mImageUrl);
			}
		}
	}
	
    /**
     * validate the remote config.
     * @return true -- valid, false -- not valid.
     * @throws JSONException
     */
    private static boolean checkValid(JSONObject jo) throws JSONException {
    	// A missing config.validation object or finish key throws JSONException. remoteLoadGood
    	// handles that the same way as a failed check, by calling remoteLoadBad.
    	JSONObject configValidation = jo.getJSONObject(Config_Validation);
    	String finishValue = configValidation.getString(CV_Finish);
    	if (finishValue != null && finishValue.equals(CV_Finish_Value)) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Each ad section is read in its own try block, so a missing banner section does not stop the
     * interstitial one from being read. The method returns true in every case.
     */
    @SuppressWarnings("unused")
	private static boolean loadAdParameters_1(Context context, JSONObject jsonObj) {
    	// admob - banner
    	try {
			JSONObject admobBannerJo = jsonObj.getJSONObject("ad.admob.banner");
			String adBannerId = tryGetStringValueFromJsonObject(admobBannerJo, TAG_PUBLISHER_ID);
			String adBannerId_new1 = tryGetStringValueFromJsonObject(admobBannerJo, TAG_PUBLISHER_ID_NEW_1);
			boolean adBannerEnable = tryGetBooleanValueFromJsonObject(admobBannerJo, TAG_PUBLISHER_ENABLE);
			
			// The main id is stored only when it is non-blank, so a blank or missing value keeps
			// the previously stored id.
			if (adBannerId != null && !adBannerId.trim().equals("")) {
				ConfigManager.setAdmobBannerConfig(context, adBannerId, adBannerEnable);
			}
			// Always set admob-banner-new-1, even when it is null.
				ConfigManager.setAdmobBanner_New1_Config(context, adBannerId_new1, adBannerEnable);
			if (ALog.F) ALog.i(TAG, "The remote config admob_banner_id is - " + adBannerId + ", admob_banner_id_new_1 - " + adBannerId_new1 + ", enable - " + adBannerEnable);
    	} catch (JSONException e) {
    		ALog.e(TAG, e.getLocalizedMessage());
    	}
    	
    	// admob - interstitial
    	try {
			JSONObject admobInterstitialJo = jsonObj.getJSONObject("ad.admob.interstitial");
			String adInterstitialId = tryGetStringValueFromJsonObject(admobInterstitialJo, TAG_PUBLISHER_ID);
			String adInterstitialId_new1 = tryGetStringValueFromJsonObject(admobInterstitialJo, TAG_PUBLISHER_ID_NEW_1);
			// Picks the id whose version range contains this app's version code, or null.
			String adInterstitialId_inRage = getIdInRage(context, admobInterstitialJo);
			boolean adInterstitialEnable = tryGetBooleanValueFromJsonObject(admobInterstitialJo, TAG_PUBLISHER_ENABLE);
			int autoShow = tryGetIntValueFromJsonObject(admobInterstitialJo, TAG_AutoShow, 0);
			
			if (adInterstitialId != null && !adInterstitialId.trim().equals("")) {
				ConfigManager.setAdmobInterstitialConfig(context, adInterstitialId, adInterstitialEnable);
			}
			// Always set admob-interstitial-new-1, even when it is null.
				ConfigManager.setAdmobInterstitial_New1_Config(context, adInterstitialId_new1, adInterstitialEnable);		
			
			// A null id is stored as well, which overwrites any id left from an earlier config.
			if (adInterstitialId_inRage != null) {
				ConfigManager.setStringValue(context, "ad.admob.interstitial.id_in_rage", adInterstitialId_inRage);
			}
			else {
				ConfigManager.setStringValue(context, "ad.admob.interstitial.id_in_rage", null);
			}
			
			// 0 is both the default for a missing key and a skipped value, so an autoshow of 0
			// keeps the stored setting.
			if (autoShow != 0) {
				ConfigManager.setIntValue(context, "ad.admob.interstitial.autoshow", autoShow);
			}

			if (ALog.F) ALog.i(TAG, "The remote config admob_interstitial_id is - " + adInterstitialId 
					+ ", admob_interstitial_id_new_1 - " + adInterstitialId_new1 
					+ ", admob_interstitial_id_in_rage - " + adInterstitialId_inRage
					+ ", enable - " + adInterstitialEnable
					+ ", autoShow - " + autoShow);
    	} catch (JSONException e) {
    		ALog.e(TAG, e.getLocalizedMessage());
    	}
    	

    	return true;
    }

    /**
     * Scans the section's keys for the range prefix and returns the string value of the first key
     * whose range holds the app's version code. The result depends on the order of jo.keys().
     */
    private static String getIdInRage(Context context, JSONObject jo) {
    	String id = null;
    	
    	try {
			Iterator<String> it = jo.keys();
			int small, big;
			int versionCode = ApplicationMetaInfo.getAppVersionCodeWithoutPrefix(context);
			
			while (it.hasNext()) {
				String key = it.next();
				
				if (!key.startsWith(TAG_PUBLISHER_ID_In_Rage))
					continue;
				
				// For example, the key "InRage__100-200" gives small 100 and big 200. A version
				// code of 150 matches, because both bounds are inclusive.
				String range = key.split("__")[1];
				small = Integer.valueOf(range.split("-")[0]);
				big = Integer.valueOf(range.split("-")[1]);
				
				if (ALog.F) ALog.i(TAG, "getIdInRage, small " + small + ", big " + big + ", versionCode " + versionCode);
				
				if (versionCode >= small && versionCode <= big) {
					id = tryGetStringValueFromJsonObject(jo, key);
					break;
				}
			}
			
			if (ALog.F) ALog.i(TAG, "getIdInRage, id - " + id);
		} catch (Exception e) {
			ALog.e(TAG, e.getLocalizedMessage());
		}
		
		return id;
    }
    
	/**
	 * Returns null, with a log entry, when the key is missing or its value cannot be read as a
	 * string.
	 */
	private static String tryGetStringValueFromJsonObject(JSONObject jo, String key) {
    	String s = null;
    	try {
    		s = jo.getString(key);
    	} catch (JSONException e) {
    		ALog.e(TAG, e.getLocalizedMessage());
    	}
    	return s;
    }
    
    /**
     * A missing or non-boolean value yields false, so a section without an enable flag counts as
     * disabled.
     */
    private static boolean tryGetBooleanValueFromJsonObject(JSONObject jo, String key) {
    	boolean value = false;
    	try {
    		value = jo.getBoolean(key);
    	} catch (JSONException e) {
    		ALog.e(TAG, e.getLocalizedMessage());
    	}
    	return value;
    }
    
    /**
     * Returns defaultValue when the key is missing or its value is not numeric.
     */
    private static int tryGetIntValueFromJsonObject(JSONObject jo, String key, int defaultValue) {
    	int value = defaultValue;
    	try {
    		value = jo.getInt(key);
    	} catch (JSONException e) {
    		ALog.e(TAG, e.getLocalizedMessage());
    	}
    	return value;
    }

	/**
	 * Stores the packages joined with a leading comma. For example, ["a","b"] becomes ",a,b". An
	 * empty array stores "" and still returns true. A missing key stores nothing and returns
	 * false.
	 */
	private static boolean parseTopAppsToNofiy(Context context, JSONObject jsonObj) {
	    boolean loadOk = false;
	    String appsString = "";
	    try {
            JSONArray ja = jsonObj.getJSONArray(Tag_Top_Apps_To_Notify);
            String[] apps = new String[ja.length()];
            for (int i = 0; i < ja.length(); i++) {
                apps[i] = ja.getString(i);
                if (ALog.D) ALog.d(TAG, "top apps to notify, package:" + apps[i]);
                appsString = appsString + "," + apps[i];
            }
            ConfigManager.setTopAppsToNotify(context, appsString);
            loadOk = true;
        }
        catch (JSONException e) {
            ALog.w(TAG, e.getMessage());
        }
	    
	    return loadOk;
    }

	/**
	 * Each of the four values is read and stored on its own. One missing key makes the result
	 * false, but the other keys are still stored.
	 */
	@SuppressWarnings("unused")
    private static boolean loadAdParameters_2(Context context, JSONObject jsonObj) {
	    boolean loadOk;
	    try {
	    	double intervalHouAd = jsonObj.getDouble("interval.house.ad");
	    	// The JSON doubles are narrowed to float for storage.
	    	ConfigManager.setIntervalHouseAd(context, (float) intervalHouAd);
	    	loadOk = true;
		}
		catch (JSONException e) {
			ALog.e(TAG, e.getMessage());
			loadOk = false;
		}
	    
	    try {
	    	double interval3rdPartyAd = jsonObj.getDouble("interval.3rd.party.ad");
	    	ConfigManager.setInterval3rdPartyAd(context, (float) interval3rdPartyAd);
		}
		catch (JSONException e) {
			ALog.e(TAG, e.getMessage());
			loadOk = false;
		}

        try {
            boolean houseAdBubble2ndEnable = jsonObj.getBoolean("house.ad.bubble.2nd.enable");
            ConfigManager.setHouseAdBubble2ndEnable(context, houseAdBubble2ndEnable);
        }
        catch (JSONException e) {
            ALog.e(TAG, e.getMessage());
            loadOk = false;
        }
        
        try {
            boolean houseAdBannerEnable = jsonObj.getBoolean("house.ad.banner.enable");
            ConfigManager.setHouseAdBannerEnable(context, houseAdBannerEnable);
        }
        catch (JSONException e) {
            ALog.e(TAG, e.getMessage());
            loadOk = false;
        }
	    
	    return loadOk;
    }

	/**
	 * @param context
	 * @return return null if the cached remote-config file do NOT exists.
	 */
    public static ArrayList<PromoApp> getCachedRemoteJsonPromoApps(Context context) {
    	// Also returns null when the cached text is not valid JSON, since every exception is
    	// caught here.
    	ArrayList<PromoApp> list = null;
        try {
        	final String jsonString = readCachedRemoteJsonConfig(context);
        	if (jsonString == null) {
        		ALog.w(TAG, TAG + "-->getAllLocalPromoApps(), no json file stored in local.");
        	}
        	else {
        		final JSONObject jsonObject = new JSONObject(jsonString);
        		list = parsePromoApps(jsonObject);
        	}
        }
        catch (Exception e) {
        	ALog.e(TAG, TAG + "-->getAllLocalPromoApps(). Error - " + e.getMessage());
        }
        return list;
    }

    /**
     * Returns null when the string is not a JSON object. Otherwise it returns the same result as
     * the JSONObject overload.
     */
    public static ArrayList<PromoApp> parsePromoApps(String jsonString) {
    	ArrayList<PromoApp> list = null;
    	try {
    		final JSONObject jsonObject = new JSONObject(jsonString);
    		list = parsePromoApps(jsonObject);
    	}
    	catch (JSONException e) {
			ALog.e(TAG, e.getMessage());
    	}
    	
        return list;
    }
    
    /**
     * Returns null, not an empty list, when jsonObj is null or has no promo array. The list is
     * presized to the array length.
     */
    static ArrayList<PromoApp> parsePromoApps(JSONObject jsonObj) {
        if (jsonObj != null) {
        	ArrayList<PromoApp> pas = null;
            try {
                JSONArray ja = jsonObj.getJSONArray(Promo_Type_App_Array);
                pas = new ArrayList<>(ja.length());
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject promoJo = ja.getJSONObject(i);
                    final PromoApp pa = new PromoApp(promoJo);
                    pas.add(pa);
                    if (ALog.D) ALog.i(TAG, "parsed promo app, name:" + pa.mName + ", package:" + pa.mPackage);
                }
                
                return pas;
            }
            catch (JSONException e) {
                ALog.e(TAG, e.getMessage());
                // the apps parsed before the error are kept
                return pas;
            }
        }
        
        return null;
    }
    
    /**
     * lastLoadConfigTime starts at 0, so the first check always passes. Later, with the last start
     * at 10000 and the current time at 15000, 5000 is below 6000 and the load is skipped.
     */
    private static boolean timeToLoadNext() {
    	long passTime = System.currentTimeMillis() - lastLoadConfigTime;
        if (ALog.D) ALog.i(TAG, "Check time pass -- Since last load json, time passed - " + passTime);
        return (passTime >= LoadConfigTimeThreshold);
    }
    
    /**
     * Returns the text last saved by writeConfigToLocal.
     */
    public static String readCachedRemoteJsonConfig(Context context) {
        return FileUtil.readTextFileFromLocal(context, Local_App_Config_Json_File_Name);
    }
    
    private static void writeConfigToLocal(Context context, String jsonConfig, String storeFileName) {
		if (ALog.D) ALog.i(TAG, "writing app config to local - " + storeFileName);
		FileUtil.writeTextFileToLocal(context, jsonConfig, storeFileName);
	}
}
