package com.mimetra.app.config.model;

import android.app.Activity;

import com.mimetra.app.AppMetaDataHandler;

/**
 * How an app rewards installing a promoted app. Each app hands one out through
 * BaseApplication.getPromoAppConfig().
 */
public class PromoAppConfig {
	public enum PromoAppAwardType {
		No_Award,
		Award_Coins,
		Award_Hints
	}

	public PromoAppAwardType mAwardType = PromoAppAwardType.No_Award;

	/**
	 * The award for installing promoApp, in the unit of mAwardType: 400 for an important house ad,
	 * 250 for any other (the amounts the offer bubble shows); 0 when there is no award, or when the
	 * app metadata turns install awards off.
	 */
	public int getAwardCount(Activity activity, PromoApp promoApp) {
		if (mAwardType == PromoAppAwardType.No_Award || !AppMetaDataHandler.getAppMetaData(activity).mIsAwardInstallEnable) {
			return 0;
		}
		return promoApp.isImportantHouseAd() ? 400 : 250;
	}
}
