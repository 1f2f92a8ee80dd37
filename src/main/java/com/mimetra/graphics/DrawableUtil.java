package com.mimetra.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mimetra.util.ALog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading and release. The "ForPerformance" readers decode in RGB_565, which halves the
 * memory of an image without alpha.
 */
public class DrawableUtil {
	static final String TAG = "DrawableUtil";

	public static Bitmap readBitMapForPerformance(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId, performanceOptions());
	}

	public static Bitmap readBitMapForPerformanceFromExternal(Context context, String filePath) {
		return BitmapFactory.decodeFile(filePath, performanceOptions());
	}

	/**
	 * @return the bitmap, or null when the asset is missing or not an image
	 */
	public static Bitmap getBitmapFromAsset(Context context, String path) {
		return getBitmapFromAsset(context, path, Bitmap.Config.ARGB_8888);
	}

	public static Bitmap getBitmapFromAsset(Context context, String path, Bitmap.Config config) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in, null, options(config));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			ALog.w(TAG, "no asset image [" + path + "] - " + e.getMessage());
			return null;
		}
	}

	/**
	 * Reads a file of the app's private storage.
	 */
	public static Bitmap readBitMap(Context context, String fileName, Bitmap.Config config) {
		return BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getPath(), options(config));
	}

	/**
	 * Drops the drawables of view and of every view below it, so their bitmaps can be collected
	 * when the activity goes away; runGc then asks for a collection.
	 */
	public static void releaseViewDrawables(View view, boolean runGc) {
		if (view != null) {
			unbind(view);
		}
		if (runGc) {
			System.gc();
		}
	}

	private static void unbind(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
			view.setBackground(null);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbind(group.getChildAt(i));
			}
		}
	}

	private static BitmapFactory.Options performanceOptions() {
		return options(Bitmap.Config.RGB_565);
	}

	private static BitmapFactory.Options options(Bitmap.Config config) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = config;
		return opt;
	}
}
