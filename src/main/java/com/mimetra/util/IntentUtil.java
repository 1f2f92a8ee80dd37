package com.mimetra.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import com.mimetra.R;
import com.mimetra.content.AppConfig;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.graphics.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class IntentUtil {
	final static String TAG = "IntentUtil";
	
	/**
	 * resolve a generic intent against each of the given packages and collect the activities that handle it
	 * @param context
	 * @param genericIntent - the intent to resolve; its package is overwritten for each entry
	 * @param packageNameArr
	 * @return the resolved activities, one per package that can handle the intent
	 */
	public static ArrayList<ResolveInfo> getResolveInfoByString(Context context, Intent genericIntent, String[] packageNameArr){
		// The array length is the most entries the list can get.
		ArrayList<ResolveInfo> ris = new ArrayList<ResolveInfo>(packageNameArr.length);
		PackageManager pm = context.getPackageManager();
	    for (String packageName : packageNameArr) {
	    	// setPackage overwrites the caller's intent on every pass, so after the loop it stays
	    	// targeted at the last package in the array. Restricting it to one package per pass is
	    	// what makes each result belong to that package.
	    	genericIntent.setPackage(packageName);
	    	// resolveActivity gives null when the package has no matching activity. Such packages
	    	// are skipped, so the list can be shorter than the array, or empty.
	    	ResolveInfo rInfo = pm.resolveActivity(genericIntent, 0);
	    	if (rInfo != null) {
		    	ris.add(rInfo);
	    	}
	    }
	    
	    return ris;
	}
	
	/**
	 *  a simple implementation which uses ACTION_SEND & ACTION_CHOOSER
	 * @param context
	 * @param subject
	 * @param body
	 */
	public static void createSimpleShareIntent(Context context, String subject, String body) {
		Intent intent = new Intent (android.content.Intent.ACTION_SEND); 
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// createChooser shows the picker on every call, even if the user has set a default app for
		// ACTION_SEND.
		context.startActivity(Intent.createChooser(intent, context.getText(R.string.share)));
	}

	/**
	 * Use this function to open package (app) in Google Play.
	 * This method will first try to use Market url prefix, and will try to use web prefix if no activity
	 * handles the market link
	 *  @param packageName
	 *  
	 */
	public static void go2MarketByPackageName(Activity context, String packageName) {
		Uri marketUri = Uri.parse(ApplicationMetaInfo.getMarketLinkPrefix(context) + packageName);
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(marketUri);
		try {
			context.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			e.printStackTrace();
			ALog.e(TAG, e.getLocalizedMessage());
			// If no activity handles the web link either, this second startActivity throws
			// ActivityNotFoundException out to the caller.
			marketUri = Uri.parse(ApplicationMetaInfo.getWebMarketLinkPrefix(context) + packageName);
		    Intent intent2 = new Intent(Intent.ACTION_VIEW);
		    intent2.setData(marketUri);
		    context.startActivity(intent2);
			ALog.i(TAG, "Error when using MarketLinkPrefix, now try to use WebMarketLinkPrefix to open app page in "
					+ "Google Play");
		}
	}
	
	  
    public static void simpleShareText(Context context, String subject, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));  
    }

	public static void tryToShareViaTwitter(Context context, String subject, String shareText){
		try {
	        // Any exception from the share path ends up here, including one thrown by
	        // startActivity after a match was found.
	        simpleShareViaTwitter(context, subject, shareText);
		} catch(Exception e) {
			// most likely thrown because no twitter app is installed; fall back to the twitter website
			ALog.e(TAG, "Error when invoking simpleShareViaTwitter()!");
			e.printStackTrace();
			
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					  Uri.parse(context.getText(R.string.twitter_website_url).toString()));
			context.startActivity(intent);
		}
	}
	
	private static void simpleShareViaTwitter (Context context, String subject, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(shareIntent, 0);

        for (final ResolveInfo app : activityList) 
        {
            // Matching is by activity class name only, and the first match wins. If no entry
            // matches, the loop ends and the method throws, which the caller turns into the web
            // fallback.
            if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // setFlags replaces any flags already on the intent rather than adding to them.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                context.startActivity(shareIntent);
                return;
            }
        }
        // if the code reach here, it means there is no twitter app installed
        throw new RuntimeException("There's no twitter app installed.");
    }
	
	/**
	 * invoke the share dialog so the user can not only choose social network, but also other app installed in the 
	 * device
	 * @param context
	 * @param subject
	 * @param content
	 * @param intentChooserTitle
	 * @param imgResName - name of the image to attach, or null for no image
	 * @param imgFromAsset - is the imgResName file is from asset? 
	 */
	public static void askFriendInShareIntent(
			Activity context, 
			String subject, 
			String content, 
			String intentChooserTitle,
			String imgResName, 
			boolean imgFromAsset) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
		intent.setType(AppConfig.getQuizIntentType(context));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		if (ALog.D) ALog.i(TAG, "askFriendInShareIntent, image - " + imgResName);
		if (imgResName != null) {
			Bitmap quiz_bitmap = null;
			if (imgFromAsset) {
				quiz_bitmap = DrawableUtil.getBitmapFromAsset(context, imgResName, Bitmap.Config.ARGB_8888);
			} else {
				quiz_bitmap = DrawableUtil.readBitMap(context, imgResName, Bitmap.Config.ARGB_8888);
			}
			// png images are drawn onto a white background before being saved as jpeg
			Uri uri = null;
			// The match ignores case and surrounding spaces, so " PNG " counts as png. JPEG has no
			// alpha channel, so transparent pixels are flattened onto white before saving.
			if (AppConfig.getQuizImageType(context).trim().toLowerCase()
					.equalsIgnoreCase("png")) {
				// The copy has the same size and config, and is drawn at 0,0 so the image covers
				// the white fill exactly.
				Bitmap mutableBitmap = Bitmap.createBitmap(quiz_bitmap.getWidth(), quiz_bitmap.getHeight(),
						quiz_bitmap.getConfig());
			    Canvas canvas = new Canvas(mutableBitmap);
			    canvas.drawColor(Color.WHITE);
			    canvas.drawBitmap(quiz_bitmap, 0, 0, null);
				uri = FileUtil.saveBitmapToLocalFile(context, mutableBitmap, 
						"quiz_img_temp.jpg",
						Bitmap.CompressFormat.JPEG);
			} else {
				uri = FileUtil.saveBitmapToLocalFile(context, quiz_bitmap, 
						"quiz_img_temp.jpg",
						Bitmap.CompressFormat.JPEG);
			}
		    // EXTRA_STREAM is only added when an image name was given; otherwise only subject and
		    // text are shared.
		    intent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		context.startActivity(Intent.createChooser(intent, intentChooserTitle));
	}
}
