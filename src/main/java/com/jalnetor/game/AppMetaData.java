/*
 * Supplies the fixed configuration flags and numbers that the shared app framework reads at
 * startup. initValue assigns a literal to every field and ignores its Context, so the values are
 * the same on every run and on every device.
 */
package com.jalnetor.game;

import android.content.Context;

import com.mimetra.app.AppMetaDataBase;

public class AppMetaData extends AppMetaDataBase 
{	
	@Override
	public void initValue(Context context)
	{
		mIsDebug = false;
		mDisableRemoteConfig = false;
		mIsAmazonApp = false;
		mIsWhiteApp = false;
		mIsChildrenDirected = false;
		mIsChildrenDirectedOnAd = false;
		mIsAdBannerEnable = false;
		mIsHouseBannerAdEnable = false;
		// Interstitials and house pop-up ads are on and banners are off; Unity video ads are on
		// while the generic video ad switch stays off.
		mIsAdInterstitialEnable = true;
		mIsHousePopupAdEnable = true;
		mIsAutoShowIntstAd = false;
		mIsHouseAdBubble2ndEnable = true;
		mIsVideoAdEnable = false;
		mIsUnityVideoAdsEnable = true;
		mIsNativeAdEnable = false;
		mIsAwardInstallEnable = false;
		mIsAppodealEnable = false;
		mIsFbAdEnable = true;
		mIsOguryEnable = false;
		mIsChartboostEnable = false;
		mIsPollfishEnable = false;
		mIsSurveyInAllPageEnable = false;
		mShowDebugLog = false;
		mShowInfoLog = false;
		mQuizStageMode = true;
		mIsAwardRateEnable = false;
		mTimeGapShowAd = 60;
		mInterstitialAdInterval = 5000;
		mDaemonTaskType = 0;
		mTagRealProject = 29;
	}
}
