/*
 * Shows and hides a slide-up "today's offer" bubble whose views live in the activity's own layout
 * and are found by id. showBubble first checks a request counter that is shared by all instances.
 * It then asks PromoAppLoader for an app for the bubble_1st or bubble_2nd promotion way, fills in
 * the icon, name and award text, wires up the clicks, and starts an icon download if the local
 * file is not ready. Finally it animates the container into view. showBubbleAndCloseItLater also
 * posts a closeBubble call to the UI-thread handler. Tapping the bubble opens the store page,
 * marks the package for an award and logs a click.
 */
package com.mimetra.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetra.R;
import com.mimetra.app.AppMetaDataHandler;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.PromoAppInstallationTracker;
import com.mimetra.app.config.PromoAppLoader;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.content.GlobalSettings;
import com.mimetra.util.ALog;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.IntentUtil;
import com.mimetra.util.NetworkUtil;
import com.mimetra.util.ThreadUtil;

import java.io.FileNotFoundException;

public class PromoAppOfferBubble {
	static final String TAG = "PromoAppOfferBubble";

	/**
	 * This counter is static, so every instance shares it. meetInterval increments it only when
	 * the interval is greater than 1.
	 */
	private static int Show_Bubble_Count = 0;
	
	private Activity mAct;
	private PromoApp mPapp;
	private String mPromoWay = "bubble_1st";
	
	/**
	 * promoWay must be "bubble_1st" or "bubble_2nd"; null or any other value throws
	 * IllegalArgumentException.
	 */
	public PromoAppOfferBubble(Activity act, String promoWay) {
		mAct = act;
		if(promoWay == null || 
				!(promoWay.equals("bubble_1st") || promoWay.equals("bubble_2nd"))) {
			throw new IllegalArgumentException("Error! " + promoWay + " is wrong for promoWay parameter.");
		}
		
		mPromoWay = promoWay;
	}
	
	/**
	 * An interval of 1 or less always passes without counting. Example with interval 3 and
	 * alwaysDisplay true: counts 1, 2, 3, 4 give pass, fail, pass, fail. With alwaysDisplay false,
	 * count 1 fails.
	 */
	private static boolean meetInterval(int intervalCountToDisplay, boolean alwaysDisplayForFirstAdRequest) {
		boolean isInterval = true;
		if(intervalCountToDisplay > 1) {
			Show_Bubble_Count++;
			
			if (alwaysDisplayForFirstAdRequest && Show_Bubble_Count == 1) {
				isInterval = true;
			} else {
				if (Show_Bubble_Count % intervalCountToDisplay == 0) {
					isInterval = true;
				} else {
					isInterval = false;
				}
			}
		}
		
		return isInterval;
	}
	
	/**
	 * Requires mPapp to be set. Every view is looked up in mAct, so the current activity's layout
	 * must contain these ids.
	 */
	private void setupBubble() {
		ImageView imgIcon = (ImageView)mAct.findViewById(R.id.todayOfferAppIcon);
		imgIcon.setImageBitmap(mPapp.getAvailablePromoAppImgBitmap(mAct, mPapp.mIconLocalName, R.drawable.ic_play_game_icon));
		
		TextView tvAppName = (TextView) mAct.findViewById(R.id.todayOfferLabel2);
		tvAppName.setText(mPapp.mName);
		
		TextView tvAward = (TextView) mAct.findViewById(R.id.todayOfferLabel1);
		// When install awards are disabled the value is 0. Otherwise an important house ad earns
		// 400 and any other app earns 250.
		int coins = AppMetaDataHandler.getAppMetaData(mAct).mIsAwardInstallEnable ? (mPapp.isImportantHouseAd() ? 400 : 250) : 0;
		// With no award, the label shows the plain download text and the app name is drawn blue
		// and bold.
		if (coins == 0) {
			String format = mAct.getText(R.string.download_our_new_game).toString();
			tvAward.setText(Html.fromHtml(format));
			tvAppName.setTextColor(mAct.getResources().getColor(R.color.blue));
			tvAppName.setTypeface(tvAppName.getTypeface(), Typeface.BOLD);
		} else {
			String format = mAct.getText(R.string.install_and_earn_xx).toString();
			// The award string is formatted with the amount and the unit name from GlobalSettings,
			// for example 250 followed by the unit.
			tvAward.setText(Html.fromHtml(String.format(format, coins, GlobalSettings.getAwardTypeUnitString(mAct))));
		}

		final ViewGroup todayOfferContainer = (ViewGroup) mAct.findViewById(R.id.todayOfferContainer);
		int subViewCount = todayOfferContainer.getChildCount();
		// Listeners go on each direct child of the container, not on the container itself.
		for (int i = 0; i < subViewCount; i++) {
			View subView = todayOfferContainer.getChildAt(i);
			subView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					openOfferUrl();
				}
			});
		}

		mAct.findViewById(R.id.todaysOfferClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBubble();
			}
		});
	}
	
	private void openOfferUrl() {
		IntentUtil.go2MarketByPackageName(mAct, mPapp.mPackage);
		PromoAppInstallationTracker.tryToMarkToAward(mAct, mPapp.mPackage, mPapp.mName);
		FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdPromoBubbleClick, mPapp.mPackage);
	}
	
	/**
	 * Does nothing unless the container exists and is visible. It hides the container first, then
	 * plays the slide_down animation on it.
	 */
	public void closeBubble() {
		View todayOfferContainer = mAct.findViewById(R.id.todayOfferContainer);
		if (todayOfferContainer != null && todayOfferContainer.getVisibility() == View.VISIBLE) {
			todayOfferContainer.setVisibility(View.GONE);
			Animation bottomDown = AnimationUtils.loadAnimation(mAct.getApplicationContext(), R.anim.slide_down);
			todayOfferContainer.startAnimation(bottomDown);
		}
	}

	private boolean showBubble() {
		boolean shown = false;

		View container = mAct.findViewById(R.id.todayOfferContainer);
		// A container that is already visible is left alone, and the promotion way is counted only
		// when the bubble actually appears.
		if (container != null && container.getVisibility() != View.VISIBLE) {
			container.setVisibility(View.VISIBLE);
			Animation bottomUp = AnimationUtils.loadAnimation(mAct, R.anim.slide_up);
			container.startAnimation(bottomUp);
			PromoAppLoader.add1ToSpecificPromoWay(mPromoWay);
			
			shown = true;
		}
		
		return shown;
	}
	
	public void showBubbleAndCloseItLater(final Activity act, long timeToClose, int intervalCountToDisplay, boolean alwaysDisplayForFirstAdRequest) {
		boolean shown = showBubble(act, intervalCountToDisplay, alwaysDisplayForFirstAdRequest);
		if (shown) {
			// timeToClose is a delay in milliseconds, and the close is scheduled only when the
			// bubble was shown.
			ThreadUtil.uiThreadHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					closeBubble();
				}
			}, timeToClose);
		}
	}

	public boolean showBubble(final Activity act, int intervalCountToDisplay, boolean alwaysDisplayForFirstAdRequest) {
		boolean result = true;
		if (!meetInterval(intervalCountToDisplay, alwaysDisplayForFirstAdRequest)) {
			if(ALog.D) {
				ALog.i(TAG, "NOT meet interval.  intervalCountToDisplay is " + intervalCountToDisplay + ", Show_Bubble_Count is " + Show_Bubble_Count);
			}
			result = false;
		} else {
			// The application is read from the previously stored mAct, before act replaces it
			// below.
			mPapp = PromoAppLoader.getPlanPromoAppData((BaseApplication)mAct.getApplication(), mPromoWay, true, false, PromoApp.CheckInterstitial.Dont_Care);
			if(mPapp == null) {
				if(ALog.F) {
					ALog.i(TAG, "There's no house ad to promo in bubble for promoWay - " + mPromoWay);
				}
				result = false;
			} else {
				// act replaces the stored activity before setupBubble, so the views are found in
				// the activity passed in.
				mAct = act;
				setupBubble();

				// The bubble's icon was already set in setupBubble; this only starts writing the
				// icon to the app's private file in the background.
				if (!mPapp.isIconLocalFileReady(mAct)) {
					try {
						NetworkUtil.asyncDownloadFile(mPapp.mIconUrl, mAct.openFileOutput(mPapp.mIconLocalName, Context.MODE_PRIVATE));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						ALog.e(TAG, e.getMessage());
					}
				}

				// This can still return false, after setup, when the container is missing or
				// already visible.
				result = showBubble();
			}
		}
		
		return result;
	}
	
}
