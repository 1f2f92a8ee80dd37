package com.mimetra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files of the app: "local" files live in its private storage (Context.openFileInput/Output),
 * "asset" files in the APK's assets.
 */
public class FileUtil {
	static final String TAG = "FileUtil";

	/**
	 * A local file counts as valid when it exists and is not empty.
	 */
	public static boolean isFileExistAndValid(Context context, String fileName) {
		File f = context.getFileStreamPath(fileName);
		return f.exists() && f.length() > 0;
	}

	/**
	 * Downloads url into the local file unless a valid copy is already there.
	 */
	public static void checkAndDownloadFile(Context context, String localName, String url) {
		if (isFileExistAndValid(context, localName)) {
			return;
		}
		try {
			context.deleteFile(localName);
			NetworkUtil.asyncDownloadFile(url, context.openFileOutput(localName, Context.MODE_PRIVATE));
		} catch (FileNotFoundException e) {
			ALog.e(TAG, e.getMessage());
		}
	}

	/**
	 * @return the text, or null when the asset does not exist
	 */
	public static String readTextFileFromAsset(Context context, String path) {
		try {
			return readText(context.getAssets().open(path));
		} catch (IOException e) {
			ALog.w(TAG, "no asset [" + path + "] - " + e.getMessage());
			return null;
		}
	}

	/**
	 * @return the text, or null when the local file does not exist
	 */
	public static String readTextFileFromLocal(Context context, String fileName) {
		try {
			return readText(context.openFileInput(fileName));
		} catch (IOException e) {
			ALog.i(TAG, "no local file [" + fileName + "] - " + e.getMessage());
			return null;
		}
	}

	public static void writeTextFileToLocal(Context context, String content, String fileName) {
		try {
			OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				out.write(content.getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			ALog.e(TAG, "writing [" + fileName + "] failed - " + e.getMessage());
		}
	}

	/**
	 * Saves the bitmap in the app's external files folder, which other apps (the share target) can
	 * read, or in its private files folder when there is no external storage.
	 *
	 * @return the file's uri, or null when saving failed
	 */
	public static Uri saveBitmapToLocalFile(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
		File dir = context.getExternalFilesDir(null);
		File f = new File(dir != null ? dir : context.getFilesDir(), fileName);
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				bitmap.compress(format, 90, out);
			} finally {
				out.close();
			}
			return Uri.fromFile(f);
		} catch (IOException e) {
			ALog.e(TAG, "saving [" + fileName + "] failed - " + e.getMessage());
			return null;
		}
	}

	private static String readText(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			NetworkUtil.copy(in, buf);
			return new String(buf.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
