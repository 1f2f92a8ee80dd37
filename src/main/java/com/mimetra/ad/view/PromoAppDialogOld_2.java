/*
 * Promotes one PromoApp in a dialog that has three modes, chosen by the Dialog_Type_* constants:
 * plain promo, exit confirmation and "more free coins". The constructor applies one font to every
 * text view and button and fills in the app's name, description and icon. It then asks
 * PromoAppConfig for the award count, which decides whether the reward text appears. Exit and
 * more-free-coins modes restyle the title bar and buttons and make the dialog cancelable. The show
 * and click events are logged under an event type that depends on the mode. Download and close
 * behave as in PromoAppDialog unless an exit close listener replaces them.
 */
package com.mimetra.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.PromoAppInstallationTracker;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.app.config.model.PromoAppConfig;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.IntentUtil;
import com.mimetra.view.LayoutAdjuster;

public class PromoAppDialogOld_2 extends Dialog {
	static final String TAG = "PromoAppDialog";

	/**
	 * With any other mDialogType value the constructor leaves the promo styling in place, and
	 * logShowEvent and logClickEvent log nothing.
	 */
	public static final int Dialog_Type_Promo = 1;
	public static final int Dialog_Type_Exit = 2;
	public static final int Dialog_Type_More_Free_Coins = 3;
	
	private int mDialogType;
	
	private Activity mActivity;
	private BaseApplication mBaseApp;
	private PromoApp mPromoApp;
	private boolean mOnlyTopPriorityHouseApp = true;
	
	public PromoAppDialogOld_2(int dialogType, Activity activity, 
			PromoApp promoApp, boolean onlyTopPriorityHouseApp, Runnable closeButtonListener) {
		super(activity, R.style.FadeInOutDialog);
		setContentView(R.layout.dialog_promo_app_2016);
		
		mDialogType = dialogType;
		mActivity = activity;
		// The cast requires the activity's Application to be a BaseApplication; any other type
		// throws ClassCastException.
		mBaseApp = (BaseApplication)mActivity.getApplication();
		mPromoApp = promoApp;
		mOnlyTopPriorityHouseApp = onlyTopPriorityHouseApp;
		// The font is loaded from assets each time a dialog is built and is applied to the nine
		// views below.
		Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/Montserrat-Regular.ttf");
		PromoAppConfig promoConfig = mBaseApp.getPromoAppConfig();
		
		final ViewGroup topTitleBar = (ViewGroup)findViewById(R.id.top_title_bar);
		final ImageView promoAppIcon = (ImageView)findViewById(R.id.promo_app_icon);
		TextView txtTopBarText = (TextView)findViewById(R.id.top_title_bar_text);
		TextView txtPromoAppName = (TextView)findViewById(R.id.promo_app_name);
		TextView txtPromoAppWords = (TextView)findViewById(R.id.promo_app_words);
		final TextView txtDownloadWords2 = (TextView)findViewById(R.id.download_words_2);
		TextView txtDownloadWords1 = (TextView)findViewById(R.id.download_words_1);
		
		final Button buttonPanel1Download = (Button)findViewById(R.id.button_download);
		final Button buttonPanel1Close = (Button)findViewById(R.id.button_close);
		final Button buttonPanel2Cancel = (Button)findViewById(R.id.button_cancel);
		final Button buttonPanel2Close = (Button)findViewById(R.id.button_exit_2);
		final ViewGroup buttonPanel2 = (ViewGroup)findViewById(R.id.button_panel_2);
		// The second button panel starts hidden; only exit mode makes it visible.
		buttonPanel2.setVisibility(View.GONE);
		
		txtTopBarText.setTypeface(typeface);
		txtPromoAppName.setTypeface(typeface);
		txtPromoAppWords.setTypeface(typeface);
		txtDownloadWords2.setTypeface(typeface);
		txtDownloadWords1.setTypeface(typeface);
		buttonPanel1Download.setTypeface(typeface);
		buttonPanel1Close.setTypeface(typeface);
		buttonPanel2Cancel.setTypeface(typeface);
		buttonPanel2Close.setTypeface(typeface);
		
		txtPromoAppName.setText(mPromoApp.mName);
		txtPromoAppWords.setText(mPromoApp.mPromoDesc);
		promoAppIcon.setImageBitmap(mPromoApp.getAvailablePromoAppImgBitmap(mActivity, mPromoApp.mIconLocalName, R.drawable.ic_play_game_icon));

		// Any award count other than 0 counts as an award. A count of 0 hides the reward views and
		// sets the award type to No_Award.
		final int awardCount = promoConfig.getAwardCount(mActivity, mPromoApp);
		boolean canAward = awardCount == 0 ? false : true;
		showAwardContent(canAward);
		if(!canAward) {
			// This writes to the config object returned by getPromoAppConfig, so the change stays
			// on that object. It is also why the more-free-coins branch below keeps the default
			// title when there is no award.
			promoConfig.mAwardType = PromoAppConfig.PromoAppAwardType.No_Award;
		}
		if(canAward) {
			// Any award type other than Award_Coins uses the hints string. For example,
			// Award_Coins with a count of 250 formats xx_free_coins with 250.
			if(promoConfig.mAwardType == PromoAppConfig.PromoAppAwardType.Award_Coins) {
				txtDownloadWords2.setText(String.format(mActivity.getString(R.string.xx_free_coins), awardCount));
			} else {
				txtDownloadWords2.setText(String.format(mActivity.getString(R.string.xx_free_hints), awardCount));
			}
		}
		
		// The cancel listener only dismisses the dialog. Back-button cancellation reaches it only
		// in the modes that call setCancelable(true) below.
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dismiss();
			}
		});
		
		// These are the defaults for promo mode; the exit and more-free-coins modes override
		// cancelability.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		buttonPanel1Download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickDownloadButton(v);
			}
		});
		
		buttonPanel1Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCloseButton(v);
			}
		});
		
		buttonPanel2Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCloseButton(v);
			}
		});

		buttonPanel2Close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickCloseButton(v);
			}
		});

		if(mDialogType == Dialog_Type_Exit || mDialogType == Dialog_Type_More_Free_Coins) {
			if(canAward) {
				// In these two modes the reward text replaces the description whenever an award
				// applies.
				txtPromoAppWords.setVisibility(View.GONE);
			}
			// This lets the back button cancel the dialog, which sends it through the cancel
			// listener's dismiss().
			setCancelable(true);
			
			topTitleBar.setBackgroundResource(R.drawable.shape_top_roundcorner_white);
			txtTopBarText.setTextColor(mActivity.getResources().getColor(R.color.red_2));
			buttonPanel1Download.setBackgroundResource(R.drawable.btn_rc_blue_1_normal);

			buttonPanel2Cancel.setVisibility(View.VISIBLE);
			
			if(mDialogType == Dialog_Type_Exit) {
				txtTopBarText.setText(R.string.exit_game);
				buttonPanel1Close.setText(R.string.exit);
				buttonPanel1Close.setTextColor(mActivity.getResources().getColor(R.color.white));
				buttonPanel1Close.setBackgroundResource(R.drawable.btn_rc_red_1_normal);
				// With a listener given, both exit buttons dismiss the dialog and run it instead
				// of calling onClickCloseButton, so those paths do not record the interstitial
				// time.
				if(closeButtonListener != null) {
					buttonPanel1Close.setOnClickListener(wrapDismissWithClickListener(closeButtonListener));
					buttonPanel2Close.setOnClickListener(wrapDismissWithClickListener(closeButtonListener));
				}

				// Exit mode swaps the single close button for panel 2, which holds a cancel button
				// and an exit button.
				buttonPanel2.setVisibility(View.VISIBLE);
				buttonPanel1Close.setVisibility(View.GONE);
			} else if(mDialogType == Dialog_Type_More_Free_Coins) {
				// The title changes only for the coins and hints award types; No_Award keeps the
				// title from the layout.
				if(promoConfig.mAwardType == PromoAppConfig.PromoAppAwardType.Award_Coins) {
					txtTopBarText.setText(R.string.need_free_coins);
				}else if(promoConfig.mAwardType == PromoAppConfig.PromoAppAwardType.Award_Hints) {
					txtTopBarText.setText(R.string.need_free_hints);
				}
			}
		}
		
		// This runs after all visibility and text changes so that it adjusts the final view tree.
		LayoutAdjuster.getInstance(mActivity).adjustAll(getWindow().getDecorView());
	}
	
	public void show() {
		if(!mOnlyTopPriorityHouseApp) {
			PromoAppLoader.add1ToSpecificPromoWay("popup_1st");
		}
		
		super.show();

		logShowEvent();
	}
	
	/**
	 * The line-1 text and the line-2 panel are always shown or hidden together.
	 */
	private void showAwardContent(boolean shown) {
		View txtDownloadWords1 = findViewById(R.id.download_words_1);
		View txtDownloadWords2Panel = findViewById(R.id.download_words_2_panel);
		if(shown) {
			txtDownloadWords1.setVisibility(View.VISIBLE);
			txtDownloadWords2Panel.setVisibility(View.VISIBLE);
		} else {
			txtDownloadWords1.setVisibility(View.GONE);
			txtDownloadWords2Panel.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * The dialog stays open after a download click; only the close paths dismiss it.
	 */
	public void onClickDownloadButton(View view) {
		logClickEvent();
		IntentUtil.go2MarketByPackageName(mActivity, mPromoApp.mPackage);
		PromoAppInstallationTracker.tryToMarkToAward(mActivity, mPromoApp.mPackage, mPromoApp.mName);
        AdConfig.recordLastShowInterstitialTime(mActivity, "PromoAppDialog.onClickDownloadButton()");
	}
	
	public void onClickCloseButton(View view) {
		dismiss();
		AdConfig.recordLastShowInterstitialTime(mActivity, "PromoAppDialog.onClickCloseButton()");
	}

	private View.OnClickListener wrapDismissWithClickListener(final Runnable r) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				r.run();
			}
		};
	}
	
	/**
	 * Each mode maps to its own show event, and a type outside the three constants logs no event.
	 */
	private void logShowEvent() {
		if(mDialogType == Dialog_Type_Promo) {
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdPromoDialogShow, mPromoApp.mPackage);
		} else if(mDialogType == Dialog_Type_Exit) {
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdExitDialogShow, mPromoApp.mPackage);
		} else if(mDialogType == Dialog_Type_More_Free_Coins) {
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdMoreDialogShow, mPromoApp.mPackage);
		}
	}
	
	private void logClickEvent() {
		if(mDialogType == Dialog_Type_Promo) {
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdPromoDialogClick, mPromoApp.mPackage);
		} else if(mDialogType == Dialog_Type_Exit) {
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdExitDialogClick, mPromoApp.mPackage);
		} else if(mDialogType == Dialog_Type_More_Free_Coins) {
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdMoreDialogClick, mPromoApp.mPackage);
		}
	}
}
