/*
 * Shows a full-screen modal that promotes one PromoApp, with PromoAppViewStyleOne filling the
 * content into the layout root. The dialog cannot be cancelled by touching outside it or by the
 * back button, so it closes only through its close button. show() counts a "popup_1st" promotion
 * when the dialog is not limited to the top-priority house app, then logs a show event. The
 * download button logs a click, opens the store page for the app's package and marks that package
 * for an install award. Both buttons record the last interstitial time in AdConfig.
 */
package com.mimetra.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.app.config.PromoAppInstallationTracker;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.IntentUtil;
import com.mimetra.view.LayoutAdjuster;

public class PromoAppDialog extends Dialog {
	static final String TAG = "PromoAppDialog";
	
	private Activity mActivity;
	private PromoApp mPromoApp;
	private boolean mOnlyTopPriorityHouseApp = true;
	
	public PromoAppDialog(Activity activity, 
			PromoApp promoApp, boolean onlyTopPriorityHouseApp, Runnable closeButtonListener) {
		super(activity, R.style.FadeInOutDialog);
		setContentView(R.layout.promo_app_view_2017);
        // The window is resized after setContentView so that the dialog fills the screen instead
        // of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		mActivity = activity;
		mPromoApp = promoApp;
		mOnlyTopPriorityHouseApp = onlyTopPriorityHouseApp;
		
		ViewGroup vg = (ViewGroup)findViewById(R.id.promo_app_view_root);
		// The returned instance is not kept, so only what its constructor does to the view group
		// has any effect here.
		new PromoAppViewStyleOne(mActivity, mPromoApp, vg);
		setCanceledOnTouchOutside(false);
		// Because the dialog is not cancelable, the listener below runs only if cancel() is called
		// from code.
		setCancelable(false);
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismiss();
			}
		});

        Button b = (Button) findViewById(R.id.close_btn);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCloseButton(v);
			}
		});
		
		View btn_download = findViewById(R.id.button_download);
		btn_download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickDownloadButton(v);
			}
		});

		// This runs last so that it sees the finished view tree.
		LayoutAdjuster.getInstance(mActivity).adjustAll(getWindow().getDecorView());
	}
	
	public void show() {
		// Top-priority-only dialogs are shown without being counted toward the "popup_1st"
		// promotion.
		if(!mOnlyTopPriorityHouseApp) {
			PromoAppLoader.add1ToSpecificPromoWay("popup_1st");
		}
		
		super.show();

		// The event is logged only after super.show() returns.
		logShowEvent();
	}
	
	private void onClickDownloadButton(View view) {
		logClickEvent();
		IntentUtil.go2MarketByPackageName(mActivity, mPromoApp.mPackage);
		PromoAppInstallationTracker.tryToMarkToAward(mActivity, mPromoApp.mPackage, mPromoApp.mName);
        // The dialog stays open after a download click; only the close button dismisses it.
        AdConfig.recordLastShowInterstitialTime(mActivity, "PromoAppDialog.onClickDownloadButton()");
	}
	
	private void onClickCloseButton(View view) {
		dismiss();
		AdConfig.recordLastShowInterstitialTime(mActivity, "PromoAppDialog.onClickCloseButton()");
	}

	/**
	 * The returned listener dismisses the dialog before it runs r.
	 */
	private View.OnClickListener wrapDismissWithClickListener(final Runnable r) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				r.run();
			}
		};
	}
	
	private void logShowEvent() {
		FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdPromoDialogShow, mPromoApp.mPackage);
	}
	
	private void logClickEvent() {
		FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdPromoDialogClick, mPromoApp.mPackage);
	}

}
