/*
 * Keeps one process-wide AppMetaDataBase and fills it from JSON configs. initAppMetaData gets the
 * raw object from the application and applies the bundled local asset config first, which also
 * creates the ad instance definitions. It then applies the cached remote config, and
 * onRemoteConfigLoaded later sends a freshly fetched one down the same path. Each applied config
 * updates the metadata, interstitial ecpm values and promo apps. A remote config is applied only
 * when remote config is not disabled and its md_version is higher than the current one. Every
 * method that touches the singleton is synchronized on the class; a daemon task type is also kept
 * in its own SharedPreferences file.
 */
package com.mimetra.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.app.config.ConfigLoader;
import com.mimetra.app.config.LocalConfigLoader;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.util.ALog;
import com.mimetra.util.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppMetaDataHandler {
	private static final String TAG = "AppMetaDataHandler";
	
	/**
	 * Null until initAppMetaData runs; getAppMetaData initializes it lazily if it is still null.
	 */
	private static AppMetaDataBase AppMetaDataSingleton = null;
	
	public synchronized static void initAppMetaData(BaseApplication application){
        ALog.i(TAG, "initAppMetaData() - Start");
		AppMetaDataSingleton =  application.getRawAppMetaDataForInit();
		AppMetaDataSingleton.initValue(application);
        String jsonString = LocalConfigLoader.getLocalAppMetaDataConfigString(application);
        String debugTag = "Local-Asset-Config";
        // The local asset config is mandatory. It throws only after the singleton has already been
        // replaced and initialized.
        if(jsonString == null){
            throw new IllegalStateException("Local Asset AppMetaData Config does NOT exist!");
        }
        applyMetaDataFromJsonString(application, jsonString, debugTag, false);
        // The cached remote config may be null; applyMetaDataFromJsonString then logs and returns
        // without changing anything.
        jsonString = ConfigLoader.readCachedRemoteJsonConfig(application);
        debugTag = "Cached-Remote-Config";
        applyMetaDataFromJsonString(application, jsonString, debugTag, true);
	}
	private synchronized static void applyMetaDataFromJsonString(BaseApplication application, String jsonString,
								 String debugTag, boolean isRemoteConfig){
        // The disabled check runs before the null check, so a disabled remote config is rejected
        // even when its string is missing.
        if(AppMetaDataSingleton.mDisableRemoteConfig && isRemoteConfig){
            ALog.i(TAG, "AppMetaData mDisableRemoteConfig is TRUE, [" + debugTag + "] ecpm will not be apply to AdInstanceDefinitions!");
            return;
        }
		if(jsonString == null){
			if(ALog.F)ALog.i(TAG, "applyEcpmsToAdInstanceDefinitions() - jsonString[" + debugTag + "] is NULL! Will NOT apply Ecpms!");
			return;
		}
		JSONObject jsonRootObj;
		try {
			jsonRootObj = new JSONObject(jsonString);
			JSONObject jsonAppMeta = jsonRootObj.getJSONObject("app.meta");

            int jsonVersion = AppMetaDataBase.tryGetIntValueFromJsonObject(
                    jsonAppMeta, "md_version", 1, 100);

            if(isRemoteConfig){
                // Equal versions are rejected. With current mVersion 3, a remote md_version of 3
                // is skipped and 4 is applied.
                if(AppMetaDataSingleton.mVersion >= jsonVersion){
                    ALog.i(TAG, "jsonString [" + debugTag + "]'s md_version [" + jsonVersion +
                            "] <= current md_version [" + AppMetaDataSingleton.mVersion + "] so NO applying for AppMetaData.");
                    return;
                }else{
                    ALog.i(TAG, "jsonString [" + debugTag + "]'s md_version [" + jsonVersion +
                            "] > current md_version [" + AppMetaDataSingleton.mVersion + "] so can DO applying for AppMetaData.");
                }
            }

            if(!isRemoteConfig) {
                AppMetaDataSingleton.applyMetaDataFromJsonString(application, jsonAppMeta, debugTag);
                // Ad instance definitions must exist before ecpms are written to them.
                // initAdInstanceDefinitions creates them at most once, and only the local path
                // calls it, since initAppMetaData always applies the local config first.
                application.initAdInstanceDefinitions();
                applyEcpmsToAdInstanceDefinitions(application, jsonRootObj, debugTag, false);
                PromoAppLoader.applyPromoAppsFromJsonObj(application, jsonRootObj, debugTag, false);
            }else{
                AppMetaDataSingleton.applyMetaDataFromJsonString(application, jsonAppMeta, debugTag);
                applyEcpmsToAdInstanceDefinitions(application, jsonRootObj, debugTag, true);
                PromoAppLoader.applyPromoAppsFromJsonObj(application, jsonRootObj, debugTag, true);
            }
		} catch (JSONException je){
			if(ALog.F)ALog.w(TAG, "apply JsonString [" + debugTag + "]  to AppMetaData object error! " + je.getLocalizedMessage());
            ALog.e(TAG, je.getMessage());
		}
	}
	public synchronized static void onRemoteConfigLoaded(BaseApplication application, String jsonString){
		String debugTag = "Just-Loaded-Remote-Config";
		applyMetaDataFromJsonString(application, jsonString, debugTag, true);
	}
	/**
	 * Fallback: if called before initialization, this runs the full local-plus-cached init inline.
	 */
	public synchronized static AppMetaDataBase getAppMetaData(BaseApplication baseApplication){
        if(AppMetaDataSingleton == null){
            ALog.w(TAG, "AppMetaDataSingleton is NULL, it should NOT be!");
            initAppMetaData(baseApplication);
        }
		return AppMetaDataSingleton;
	}
	
	/**
	 * The cast requires the activity's Application to be a BaseApplication; otherwise it throws
	 * ClassCastException.
	 */
	public synchronized static AppMetaDataBase getAppMetaData(Activity activity){
		return getAppMetaData((BaseApplication)activity.getApplication());
	}
	private static final String TAG_AppMetaData_Preferences = "app_metadata_prefs";
    private static SharedPreferences getAppMetaDataPreferences(Context ctx){
        return PreferencesUtil.getSpecificSettings(ctx,  TAG_AppMetaData_Preferences);
    }
    static void saveDaemonTaskType(Context context, int daemonTaskType){
        getAppMetaDataPreferences(context).edit().putInt("daemon_task_type", daemonTaskType).apply();
    }
    /**
     * Returns 0 when no type has been saved yet.
     */
    public static int getDaemonTaskType(Context context){
        return getAppMetaDataPreferences(context).getInt("daemon_task_type", 0);
    }
    /**
     * Builds a tag-to-ecpm map from the "intst.ads.ecpm" object, looking up each known instance
     * tag. A tag that is missing or not an int is logged and skipped on its own. For example, tags
     * A, B, C with {"A":50,"C":20} give {A:50, C:20}. If the whole object is absent, the map stays
     * null.
     */
    private static void applyEcpmsToAdInstanceDefinitions(BaseApplication application, JSONObject jsonRootObj, String debugTag, boolean isRemoteConfig){
        Map<String, Integer> ecpms = null;
        try{
            JSONObject  ecpmsObj = jsonRootObj.getJSONObject("intst.ads.ecpm");
            ecpms = new HashMap<>();
            for(String adDef : AdInstanceDefinition.getAllInstanceTags()){
                try{
                    ecpms.put(adDef, ecpmsObj.getInt(adDef));
                }catch(JSONException je){
                    ALog.e(TAG, je.getLocalizedMessage());
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            ALog.e(TAG, "applyEcpmsToAdInstanceDefinitions() - Error occurs when parsing Ecpm from jsonString [" + debugTag
                    + "], error message - " + e.getLocalizedMessage());
        }
        // Null or empty means no known tag was found, so existing ecpms on the definitions are
        // left unchanged.
        if(ecpms == null || ecpms.size() == 0){
            if(ALog.F)ALog.w(TAG, "applyEcpmsToAdInstanceDefinitions() - Parsed Ecpms from jsonString[" + debugTag
                    + "] is NULL or size is 0! Will NOT apply Ecpms!");
            return;
        }
        application.applyEcpmToInterstitialAdInstanceDefinitions(ecpms, debugTag);
    }
}
