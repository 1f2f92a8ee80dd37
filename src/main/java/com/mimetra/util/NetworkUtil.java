/*
 * Checks for a connected network and copies streams in 8 KB chunks. checkAndDownloadFile hands a
 * newly opened local file to asyncDownloadFile, whose thread owns and closes it. FileUtil's text
 * readers also reuse copy.
 */
package com.mimetra.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {
	static final String TAG = "NetworkUtil";

	public static boolean haveInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service or no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Downloads url into out on a background thread and closes out when done. A download that
	 * fails before the first byte leaves an empty file, which FileUtil.isFileExistAndValid rejects.
	 */
	public static void asyncDownloadFile(final String url, final FileOutputStream out) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// Both timeouts are in milliseconds: 15 s to connect and 30 s per read, so a
					// stalled server ends the thread.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					InputStream in = conn.getInputStream();
					copy(in, out);
					in.close();
					ALog.i(TAG, "downloaded " + url);
				} catch (IOException e) {
					ALog.w(TAG, "download failed from " + url + " - " + e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
					try {
						// Closed on success and failure alike, since the caller keeps no handle to
						// the stream.
						out.close();
					} catch (IOException ignore) {
					}
				}
			}
		}, "download").start();
	}

	/**
	 * Reads until end of stream and closes neither stream; the callers do that.
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
