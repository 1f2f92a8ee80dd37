/*
 * Holds one promoted app's settings parsed from a JSON config entry, writes them back as JSON, and
 * finds or refreshes its images. The JSON constructor reads most keys with throwing getters, so a
 * missing one aborts parsing, while a few optional keys get defaults or stay null. toJSONObject
 * writes every field back under the same keys. Images are looked up first in the asset folder,
 * then in the app's private files, then in a backup resource. PromoAppComparator orders apps by
 * ascending priority.
 */
package com.mimetra.app.config.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.mimetra.ad.AdConfig;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.ConfigLoader;
import com.mimetra.app.config.LocalConfigLoader;
import com.mimetra.graphics.DrawableUtil;
import com.mimetra.util.ALog;
import com.mimetra.util.FileUtil;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.NetworkUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoApp {

	static String TAG = "AppConfig.PromoApp";
	
	public static final String PA_App_Name = "app_name";
	public static final String PA_App_Short_Name = "app_short_name";
	public static final String PA_Package_Name = "package_name";
	public static final String PA_Promo_Desc = "promo_desc";
	public static final String PA_Icon_Url = "icon_url";
	public static final String PA_Icon_Local_Name = "icon_local_name";
	public static final String PA_Image_Url = "image_url";
	public static final String PA_Image_Local_Name = "image_local_name";
	public static final String PA_App_Store = "app_store";
	public static final String PA_App_Link = "app_link";
	public static final String PA_Enable_Promo = "enable_promo";
	public static final String PA_Can_Interstitial= "can_interstitial";
	public static final String PA_SupportApiLevel= "support_api_level";
	public static final String PA_Priority = "priority";
	public static final String PA_Rating = "gp_rating";
	public static final String PA_Rating_Count = "gp_rating_count";
	public static final String PA_Feature_Bk_Color = "ft_bk_color";
	
	public static final String Entitny_Name = "promo.app.array";
	
	public static final int PA_App_Store_Google_Play = 1;
	public static final int PA_App_Store_Amazon_Android = 2;
	public static final int PA_App_Store_GooglePlay_and_Amazon = 3;
	public static final int PA_App_Store_No_Specific = -100;

	public boolean mEnablePromo;
	public String mName;
	public String mShortName;
	public int mAppStore;
	public String mPackage;
	public String mAppLink;
	public String mImageLocalName;
	public String mImageUrl;
	public String mIconLocalName;
	public String mIconUrl;
	public String mIconTempName;
	public String mPromoDesc;
	public boolean mCanInterstitial;
	/**
	 * The default of 7 only survives the no-argument constructor; the JSON constructor sets 9 when
	 * the key is absent.
	 */
	public int mSupportApiLevel = 7;
	public int mPriority;
	public String mRating;
	public String mRatingCount;
	public String mFeatureBkColor;

	public PromoApp(){
		
	}
	
	/**
	 * Name, package, description, both URLs, both local names, link, app store and enable flag are
	 * required: a missing one throws JSONException out of the constructor. Short name,
	 * interstitial flag, priority, API level, rating, rating count and background colour are
	 * optional.
	 */
	public PromoApp(JSONObject jo) throws JSONException{
		mName = jo.getString(PA_App_Name);
		//mShortName may be null.
		try{
			mShortName = jo.getString(PA_App_Short_Name);
		}catch (JSONException e){
			ALog.w(TAG, "PromoApp parsed error: No [" + PA_App_Short_Name + "] for " + mName);
		}
		mPackage = jo.getString(PA_Package_Name);
		mPromoDesc = jo.getString(PA_Promo_Desc);
		// The stored URL is whatever ConfigLoader.atConfigServer returns for the raw value, and
		// that result is what toJSONObject writes back.
		mIconUrl = ConfigLoader.atConfigServer(jo.getString(PA_Icon_Url));
		mIconLocalName = jo.getString(PA_Icon_Local_Name);
		mImageUrl = ConfigLoader.atConfigServer(jo.getString(PA_Image_Url));
		mImageLocalName = jo.getString(PA_Image_Local_Name);
		mAppLink = jo.getString(PA_App_Link);
		mAppStore = jo.getInt(PA_App_Store);
		mEnablePromo = jo.getBoolean(PA_Enable_Promo);
		try{
			mCanInterstitial = jo.getBoolean(PA_Can_Interstitial);
		}catch(JSONException e){
			// An entry without the key is treated as allowed to show as an interstitial.
			mCanInterstitial = true;
			ALog.w(TAG, "PromoApp parsed error: No [" + PA_Can_Interstitial + "] for " + mName);
		}
		try{
			mPriority = jo.getInt(PA_Priority);
		}catch(JSONException e){
			ALog.w(TAG, "No " + PA_Priority + " value. Set it to 9.");
			// A missing priority becomes 9, so with PromoAppComparator such an app sorts after any
			// app with a lower number, for example after one with priority 3.
			mPriority = 9;
		}
		try{
			mSupportApiLevel = jo.getInt(PA_SupportApiLevel);
		}catch(JSONException e){
			// The log call is guarded against NoClassDefFoundError and falls back to standard
			// output, so the default below is still applied if logging fails.
			try{
				ALog.w(TAG, "No " + PA_SupportApiLevel + " value. Set it to 9.");
			}catch(NoClassDefFoundError nce){
				System.out.println("NoClassDefFoundError -- " + nce.getMessage());
			}
			mSupportApiLevel = 9;
		}
		try{
			// Rating, rating count and background colour stay null when their keys are absent.
			mRating = jo.getString(PA_Rating);
		}catch(JSONException e){
			try{
				ALog.w(TAG, "No " + PA_Rating + " value.");
			}catch(NoClassDefFoundError nce){
				System.out.println("NoClassDefFoundError -- " + nce.getMessage());
			}
		}
		try{
			mRatingCount = jo.getString(PA_Rating_Count);
		}catch(JSONException e){
			try{
				ALog.w(TAG, "No " + PA_Rating_Count + " value.");
			}catch(NoClassDefFoundError nce){
				System.out.println("NoClassDefFoundError -- " + nce.getMessage());
			}
		}
		try{
			mFeatureBkColor = jo.getString(PA_Feature_Bk_Color);
		}catch(JSONException e){
			try{
				ALog.w(TAG, "No " + PA_Feature_Bk_Color + " value.");
			}catch(NoClassDefFoundError nce){
				System.out.println("NoClassDefFoundError -- " + nce.getMessage());
			}
		}
	}

	public JSONObject toJSONObject() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put(PA_App_Name, mName);
		// With org.json, putting a null value removes the key, so a null short name, rating,
		// rating count or colour is left out of the output rather than written as null.
		jo.put(PA_App_Short_Name,mShortName);
		jo.put(PA_Package_Name, mPackage);
		jo.put(PA_Promo_Desc, mPromoDesc);
		jo.put(PA_Icon_Url, mIconUrl);
		jo.put(PA_Icon_Local_Name, mIconLocalName);
		jo.put(PA_Image_Url, mImageUrl);
		jo.put(PA_Image_Local_Name, mImageLocalName);
		jo.put(PA_App_Store, mAppStore);
		jo.put(PA_App_Link, mAppLink);
		jo.put(PA_Enable_Promo, mEnablePromo);
		jo.put(PA_Can_Interstitial, mCanInterstitial);
		jo.put(PA_Priority,mPriority);
		jo.put(PA_SupportApiLevel,mSupportApiLevel);
		jo.put(PA_Rating,mRating);
		jo.put(PA_Rating_Count,mRatingCount);
		jo.put(PA_Feature_Bk_Color,mFeatureBkColor);
		return jo;
	}
	
	public boolean isIconLocalFileReady(Context context){
		return FileUtil.isFileExistAndValid(context, mIconLocalName);
	}
	
	/**
	 * The old file is deleted before openFileOutput creates a fresh private file, and that stream
	 * is handed to an asynchronous download. Until the download finishes, isIconLocalFileReady may
	 * report the icon as not ready. A FileNotFoundException is only logged.
	 */
	public void deleteIconFileAndDownloadAgain(Context context){
		try {
			context.deleteFile(mIconLocalName);
			NetworkUtil.asyncDownloadFile(mIconUrl, context.openFileOutput(mIconLocalName,
			          Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			ALog.e(TAG, e.getMessage());
			e.printStackTrace();
		}
    }
	
	/**
	 * Only Amazon or Google Play is returned, never the combined or no-specific store value.
	 */
	public static int getCurrentAppStore(BaseApplication app){
		int currentAppStore;
		if (AppMetaDataHandler.getAppMetaData(app).mIsAmazonApp){
			currentAppStore = PromoApp.PA_App_Store_Amazon_Android;
		} else {
			currentAppStore = PromoApp.PA_App_Store_Google_Play;
		}
		return currentAppStore;
	}
	
	public static class PromoAppComparator implements Comparator<PromoApp>{
	    @Override
	    public int compare(PromoApp left, PromoApp right) {
	        // Lower priority numbers come first: comparing 2 with 9 gives -1, and equal priorities
	        // give 0.
	        return left.mPriority == right.mPriority ? 0 : left.mPriority > right.mPriority ? 1 : -1;
	    }
	}
	
	public enum CheckInterstitial{
		Dont_Care,
		Check_False,
		Check_True
	}
	
	/**
	 * Returns the asset bitmap if the asset loader finds one. Otherwise it uses the downloaded
	 * private file if it exists and is valid. Otherwise it uses the backup resource, or returns
	 * null when resIdBackup is -1.
	 */
	public Bitmap getAvailablePromoAppImgBitmap(Context context, String imgName, int resIdBackup){
		Bitmap pic;
		pic = LocalConfigLoader.getHouseAdImgBitmapFromAsset(context, imgName);
		if (pic != null){
			if (ALog.D){
				ALog.i(TAG, "Promo App [" + this.mName + "] image file [" + imgName + "] is already in asset folder");
			}
		}else{
			if (ALog.D){
				ALog.i(TAG, "Promo App [" + this.mName + "] image file [" + imgName + "] is NOT  in asset folder" );
			}
			if (FileUtil.isFileExistAndValid(context, imgName)){
				if (ALog.D){
					ALog.i(TAG, "Promo App [" + this.mName + "] image file [" + imgName + "]  has been downloaded.");
				}
				// getFileStreamPath gives the path of the same private file that FileUtil checked,
				// so it can be decoded by path.
				File f = context.getFileStreamPath(imgName);
				pic = DrawableUtil.readBitMapForPerformanceFromExternal(context, f.getPath());
			}else if (resIdBackup == -1){
				pic = null;
			}else{
				if (ALog.D){
					ALog.i(TAG, "Promo App - " + this.mName + " image file [" + imgName + "] has NOT been downloaded, now use the backup res image to show.");
				}
				// An analytics event records each time the backup resource has to stand in for a
				// missing image.
				FlurryUtil.logSimpleEvent(FlurryUtil.EventType.HsAdIconPicNotReady);
				pic = DrawableUtil.readBitMapForPerformance(context, resIdBackup);
			}
		}
		return pic;
	}
	
	// A priority of 3 or lower marks an important house ad.
	public boolean isImportantHouseAd(){
		// The comparison is inclusive, so an app whose priority equals
		// AdConfig.ImportantHouseAdPriority also counts as important.
		return mPriority <= AdConfig.ImportantHouseAdPriority;
	}
	
}
