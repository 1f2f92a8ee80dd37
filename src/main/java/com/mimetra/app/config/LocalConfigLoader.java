/*
 * Reads the config bundled in the app's assets under config/, parses its promo apps with
 * ConfigLoader.parsePromoApps and loads house-ad images from config/imgs as Bitmaps. For each
 * enabled promo, getLocalAssetConfigPromoApp checks that its icon and image names appear in the
 * asset listing of config/imgs. A missing file is only logged, ten times in a row, and the parsed
 * list is still returned.
 */
package com.mimetra.app.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.mimetra.app.config.model.PromoApp;
import com.mimetra.graphics.DrawableUtil;
import com.mimetra.util.ALog;
import com.mimetra.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalConfigLoader {
    private static final String TAG = "LocalConfigLoader";
    
    private static final String Local_HouseAd_Config_Path = "config" + File.separator;
    
    static final String Local_HouseAd_Config_Img_Path = Local_HouseAd_Config_Path + "imgs";
    
    /**
     * get the saved local json-string, which located in "asset" folder.
     * 
     * @return null -- no such file exists; else return the json String.
     */
    public static String getLocalAppMetaDataConfigString(Context context) {
        // For example, a package p.q gives the asset path "config/p.q.json". Returns null when
        // FileUtil finds no such asset.
        final String houseAdAssetJsonPath = Local_HouseAd_Config_Path + context.getPackageName()
                + ConfigLoader.Remote_App_Config_Postfix;
        
        String jsonString = FileUtil.readTextFileFromAsset(context, houseAdAssetJsonPath);
        return jsonString;
    }
    
    public static ArrayList<PromoApp> getLocalAssetConfigPromoApp(Context context) {
        // This path is built again only for the log messages. The JSON itself comes from
        // getLocalAppMetaDataConfigString.
        final String houseAdAssetJsonPath = Local_HouseAd_Config_Path + context.getPackageName()
                + ConfigLoader.Remote_App_Config_Postfix;
        String jsonString = getLocalAppMetaDataConfigString(context);
        
        ArrayList<PromoApp> pas = null;
        
        // Transform json-string to the promo-app list.
        if (jsonString == null) {
            for (int count = 0; count < 10; count++) {
                ALog.e(TAG, "---!!!!!!@@@@@@!!!!!!--- Local config file [" + houseAdAssetJsonPath
                        + "] does NOT exist in asset folder. ---!!!!!!@@@@@@!!!!!!---");
            }
        }
        else {
            ALog.i(TAG, "Local config file [" + houseAdAssetJsonPath + "] EXIST in asset folder.");
            pas = ConfigLoader.parsePromoApps(jsonString);
            
            if (pas != null) {
                try {
                    // The directory is listed only once, and names are matched exactly, with case
                    // counting, against the entries directly under config/imgs.
                    List<String> fileNames = Arrays.asList(context.getAssets().list(
                            Local_HouseAd_Config_Img_Path));
                    for (final PromoApp pa : pas) {
                        if (pa.mEnablePromo) {
                            if (!fileNames.contains(pa.mIconLocalName)
                                    || !fileNames.contains(pa.mImageLocalName)) {
                                for (int count = 0; count < 10; count++) {
                                    ALog.e(TAG, "---!!!!!!@@@@@@!!!!!!---" + pa.mIconLocalName
                                            + " or " + pa.mImageLocalName
                                            + " does NOT exist in asset folder. ---!!!!!!@@@@@@!!!!!!---");
                                }
                            }
                        }
                    }
                } catch (IOException e) {
	    			e.printStackTrace();
                    ALog.w(TAG, e.getLocalizedMessage());
                }
            }
        }
        
        return pas;
    }
    
    public static Bitmap getHouseAdImgBitmapFromAsset(Context context, String imgName) {
        Bitmap bm = null;
        try {
            // The image is read from "config/imgs/" + imgName. Any failure is logged and returns
            // null.
            bm = DrawableUtil.getBitmapFromAsset(context, Local_HouseAd_Config_Img_Path
                    + File.separator + imgName);
        }
        catch (Exception e) {
            ALog.i(TAG, e.getLocalizedMessage());
        }
        return bm;
    }
}
