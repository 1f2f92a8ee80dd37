package com.mimetra.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mimetra.R;

/**
 * Builds the library's plain dialogs. Each method returns the dialog unshown; the caller shows it.
 */
public class DialogUtil {

	/**
	 * "Exit game?" with Exit (runs exitListener) and Cancel.
	 */
	public static AlertDialog showExitDialog(Activity activity, DialogInterface.OnClickListener exitListener) {
		return exitDialogBuilder(activity, exitListener).create();
	}

	/**
	 * The exit dialog with a third button, Rate, that opens this app's store page.
	 */
	public static AlertDialog showExitDialogWithRateButton(final Activity activity, DialogInterface.OnClickListener exitListener) {
		return exitDialogBuilder(activity, exitListener)
				.setNeutralButton(R.string.rate, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						IntentUtil.go2MarketByPackageName(activity, activity.getPackageName());
					}
				})
				.create();
	}

	/**
	 * An info dialog with an OK button. titleId and iconId are left out when -1.
	 */
	public static AlertDialog showNormalInfoDialog(Activity activity, int messageId, int titleId, int iconId) {
		return showNormalInfoDialog(activity, activity.getString(messageId), titleId, iconId);
	}

	public static AlertDialog showNormalInfoDialog(Activity activity, String message, int titleId, int iconId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null);
		if (titleId != -1) {
			builder.setTitle(titleId);
		}
		if (iconId != -1) {
			builder.setIcon(iconId);
		}
		return builder.create();
	}

	private static AlertDialog.Builder exitDialogBuilder(Activity activity, DialogInterface.OnClickListener exitListener) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.exit_game)
				.setMessage(R.string.r_u_sure_exit)
				.setPositiveButton(R.string.exit, exitListener)
				.setNegativeButton(R.string.cancel, null);
	}
}
