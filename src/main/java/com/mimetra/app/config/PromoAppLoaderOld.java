/*
 * Picks which in-house promoted app (house ad) to show or send the user to, from a static list
 * cached in this class. The list is loaded lazily on first use: cached remote config comes first,
 * and bundled asset config is used only when that is missing or empty. Later remote updates
 * replace the list as a whole. Every query goes through getValidatedPromoAppsFromLocalAppConfig,
 * which filters by app store, enable flag, installed state, show-count threshold, API level and
 * interstitial capability. Callers then sort the survivors with PromoApp.PromoAppComparator and
 * take the first one, a count, or a rotated pick driven by per-promo-way counters that
 * add1ToSpecificPromoWay advances.
 */
package com.mimetra.app.config;

import android.app.Activity;
import android.widget.Toast;

import com.mimetra.R;
import com.mimetra.ad.AdConfig;
import com.mimetra.app.BaseApplication;
import com.mimetra.app.config.model.PromoApp;
import com.mimetra.content.ApplicationMetaInfo;
import com.mimetra.util.ALog;
import com.mimetra.util.FlurryUtil;
import com.mimetra.util.IntentUtil;
import com.mimetra.util.MiscUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;

public class PromoAppLoaderOld {
	
	final static String TAG = "PromoAppLoader";

	/**
	 * Every third count of a promo way (3, 6, 9, ...) makes getPlanPromoAppData switch from the
	 * first-ranked app to an alternate; see timeForRandomPromoApp.
	 */
	final static int Default_Interval_To_Random = 3;	
	// currently defined promotion way
	public static final String Promo_Way_Bubble_1st = "bubble_1st";
	public static final String Promo_Way_Bubble_2nd = "bubble_2nd";
	public static final String Promo_Way_Popup_1st = "popup_1st";
	
	/**
	 * Per promo way, how many times add1ToSpecificPromoWay has been called; counts start at 1 and
	 * live only in memory.
	 */
	static HashMap<String, Integer> promoWaysAndCountMap = new HashMap<String, Integer>();

	/**
	 * Shared list read by every query; null until loaded, and always replaced as a whole rather
	 * than edited in place.
	 */
	private static ArrayList<PromoApp> houseAds;
	/**
	 * Set by init so getHouseAds loads only on first access; onRemoteHouseAdsChange leaves it
	 * alone.
	 */
	private static boolean inited = false;
	
	/**
	 * Cached remote house ads win when present, and local assets fill in only if the result is
	 * still null or empty. Example: a cached remote list of 4 apps keeps those 4 and ignores the
	 * assets.
	 */
	public static void init(BaseApplication ba) {
		ArrayList<PromoApp> remote_house_ads = ConfigLoader.getCachedRemoteJsonPromoApps(ba);
		if (remote_house_ads != null) {
			if (ALog.D || ALog.F) {
				ALog.i(TAG, "Get remote house ads from remote json locally.");
			}			
			houseAds = remote_house_ads;
		} 
		
		addLocalHouseAdsToHouseAds(ba);
		
		inited = true;
	}
	
	private synchronized static ArrayList<PromoApp> getHouseAds(BaseApplication ba) {
		if (!inited)
			init(ba);
		
		return houseAds;
	}
	
	/**
	 * Swaps in a freshly fetched remote list. A null argument keeps the current list, but a
	 * non-null empty list replaces it, after which queries find no ads until the next change.
	 */
	public synchronized static void onRemoteHouseAdsChange(ArrayList<PromoApp> new_remote_house_ads) {

		if (new_remote_house_ads != null) {
			if (ALog.D) {
				ALog.i(TAG, "onRemoteHouseAdsChange() -- New remote house ads from remote json remotely.");
			}
			houseAds = new_remote_house_ads;
		}
	}
	
	private synchronized static void addLocalHouseAdsToHouseAds(BaseApplication ba) {
		ArrayList<PromoApp> local_asset_house_ads = LocalConfigLoader.getLocalAssetConfigPromoApp(ba);
		
		if (local_asset_house_ads != null) {
			if (ALog.D) {
				ALog.i(TAG, "Get local house ads from local json (asset).");
			}
			
			// Assets are never merged with existing entries; they serve only as a fallback for a
			// missing or empty list.
			if (houseAds == null)
				houseAds = local_asset_house_ads;
			else if (houseAds.size() == 0)
				houseAds = local_asset_house_ads;
			else {
				if (ALog.D) {
					ALog.i(TAG, "house ads size is "+houseAds.size() +". Can NOT add local asset ads to house ads.");
				}
			}
		} else {
			if (ALog.D) {
				ALog.i(TAG, "There's no local house ads from local json (asset).");
			}
		}
	}	
	
	/**
	 * The rotation in getPlanPromoAppData depends on this being called for the promo way; with no
	 * calls the count stays absent and the top app is always chosen.
	 */
	public static void add1ToSpecificPromoWay(String promoWay) {
		Integer count = promoWaysAndCountMap.get(promoWay);
		
		if (count == null)
			count = 1;
		else
			count++;
		
		promoWaysAndCountMap.put(promoWay, count);
		
		if (ALog.D)
			ALog.d(TAG, "current count for "+promoWay +" is "+count);
	}
	
	/**
	 * True when the promo way's count is an exact multiple of the interval, and false for a way
	 * never counted. With interval 3, counts 1 and 2 give false and count 3 gives true.
	 */
	private static boolean timeForRandomPromoApp(String promoWay, int interval_to_download) {
		boolean be_special = false;
		
		Integer pwCount = promoWaysAndCountMap.get(promoWay);
		int cur_right_count = 0;
		 
		if (pwCount != null) {
			cur_right_count = pwCount;
			if (cur_right_count % interval_to_download == 0)
				be_special = true;
			else
				be_special = false;
		}				
		
		if (ALog.D)
			ALog.i(TAG, "isSpecialForThisPromoWay, promoWay -  "+promoWay + ", count is "+cur_right_count+", isSpecial - "+be_special);
		return be_special;
	}
	
	/**
	 * Returns {total valid house ads, how many of them are marked important}; both stay 0 when
	 * there is no list or the lookup throws.
	 */
	public synchronized static int[] getPlanPromoAppCount(BaseApplication ba, boolean check_enable, boolean check_exceed, PromoApp.CheckInterstitial check_interstitial) {
		int[] counts = new int[]{0, 0}; // total ads, important ads
		
		int currentAppStore = PromoApp.getCurrentAppStore(ba);
		
		try {
			ArrayList<PromoApp> pas = getValidatedPromoAppsFromLocalAppConfig(ba, currentAppStore, check_enable, check_exceed, check_interstitial);
			
			if (pas != null) {
				counts[0] = pas.size();
				int important_count = 0;
				for (PromoApp pa : pas) {
					if (pa.isImportantHouseAd()) {
						important_count++;
					}
				}
				counts[1] = important_count;
			}
			
			if (ALog.D) {
				ALog.i(TAG, "hasPlanPromoAppData, PlanPromoApp, total house ad - "+counts[0] +", important house ad - "+counts[1]);
			}
			
		} catch (Exception e) {
			ALog.e(TAG, "hasPlanPromoAppData(), error - " + e.getMessage());
			e.printStackTrace();
		}
	
		return counts;
	}
	
	/**
	 * Ranks the valid apps and normally returns the first. On a rotation turn the first-ranked app
	 * is dropped. Bubble_1st and unknown ways then take the next-ranked app, while bubble_2nd and
	 * popup_1st pick uniformly among up to three next-ranked ones. Example: with 5 valid apps and
	 * a popup_1st count of 6, 4 remain, the range is capped at 3, and one of ranks 2 to 4 is
	 * returned. Returns null when nothing is valid or an error is caught.
	 */
	public synchronized static PromoApp getPlanPromoAppData(BaseApplication ba, String promoWay, boolean check_enable, boolean check_exceed, PromoApp.CheckInterstitial check_interstitial) {
		if (promoWay == null) {
			throw new IllegalArgumentException("promoWay is NULL!");
		}
		
		PromoApp pa = null;
		
		int currentAppStore = PromoApp.getCurrentAppStore(ba);
		
		try {
			ArrayList<PromoApp> pas = getValidatedPromoAppsFromLocalAppConfig(ba, currentAppStore, check_enable, check_exceed, check_interstitial);
			
			if (pas != null && pas.size() > 0) {
				
				// Sorting touches only the freshly built filtered list, not houseAds.
				Collections.sort(pas, new PromoApp.PromoAppComparator());
				
				boolean to_random = timeForRandomPromoApp(promoWay, Default_Interval_To_Random);
				
				if (to_random) {
					int random_at = 0;
					// With a single candidate there is nothing to rotate to, so it is returned
					// even on a rotation turn.
					if (pas.size() == 1) {
						pa = pas.get(0);
					} else {
						// Removing the top entry makes index 0 the second-ranked app for the
						// branches below.
						pas.remove(0);
						int to_random_size = pas.size();
						
						if (promoWay.equals(Promo_Way_Bubble_2nd) || promoWay.equals(Promo_Way_Popup_1st)) {
							// If promoAppList contains more than 3 records, randomly get one from the top 3 records with equal possibility. Not random from all records.
							if (to_random_size > 3) {
								to_random_size = 3;
							}
							
							Random random = new Random();
							random_at = random.nextInt(to_random_size);
							
							pa = pas.get(random_at);
						} else if (promoWay.equals(Promo_Way_Bubble_1st)) {
							pa = pas.get(0);
						} else {
							ALog.e(TAG, "ERROR!!!!!! Passed-in promo way ["+promoWay+"] is not correct!!!");
							pa = pas.get(0);
						}
					}
					if (ALog.D) {
						ALog.i(TAG, "getPlanPromoAppData - "+pas.size() +" valid promo apps. ToRandom[true], PromoWay["+promoWay+"], remove the 1st priority one, then get a random one "+random_at +"th ["+pa.mName+"] to promo");
					}
				} else {
					if (ALog.D) {
						ALog.i(TAG, "getPlanPromoAppData - ToRandom[false]. Get the 1st priority promo app");
					}
					pa = pas.get(0);
				}
			} else {
				if (ALog.D) {
					ALog.i(TAG, "getPlanPromoAppData - there's no valid promo apps.");
				}
				
				pa = null;
			}
		} catch (Exception e) {
			ALog.e(TAG, "getPlanPromoAppData(), error - " + e.getMessage());
			e.printStackTrace();
		}
		
		return pa;
	}
	
	/**
	 * Same filtering and ranking as getPlanPromoAppData, but with no rotation.
	 */
	public synchronized static PromoApp getTopPriorityPromoAppData(BaseApplication ba, boolean check_enable, boolean check_exceed, PromoApp.CheckInterstitial check_interstitial) {
		PromoApp pa = null;
		
		int currentAppStore = PromoApp.getCurrentAppStore(ba);
		
		try {
			ArrayList<PromoApp> pas = getValidatedPromoAppsFromLocalAppConfig(ba, currentAppStore, check_enable, check_exceed, check_interstitial);
			
			if (pas != null && pas.size() > 0) {
				Collections.sort(pas, new PromoApp.PromoAppComparator());
				
				pa = pas.get(0);
			} else {
				ALog.d(TAG, "getTopPriorityPromoAppData - there's no valid promo apps.");
				
				pa = null;
			}
		} catch (Exception e) {
			ALog.e(TAG, "getTopPriorityPromoAppData(), error - " + e.getMessage());
			e.printStackTrace();
		}
		
		return pa;
	}
	
	/**
	 * Returns the top-ranked app only when it is flagged important; no lower-ranked important app
	 * is searched for.
	 */
	public synchronized static PromoApp getImportantHouseAd(BaseApplication ba, boolean check_enable, boolean check_exceed, PromoApp.CheckInterstitial check_interstitial) {
		PromoApp pa = getTopPriorityPromoAppData(ba, check_enable, check_exceed, check_interstitial);
		if (pa != null && pa.isImportantHouseAd())
		{			
			return pa;
		} else
			return null;
	}	
	
	// There're some cases:
	// 1. return null -- There's no house ad data, or an error occurred.
	// 2. return empty -- There's no valid promo apps to be returned now, so those won't be promoted.
	// 3. return apps -- There're valid apps being returned.  Those will be promoted
	synchronized static ArrayList<PromoApp> getValidatedPromoAppsFromLocalAppConfig(BaseApplication ba, int currentAppStore, boolean check_enable, boolean check_exceed, PromoApp.CheckInterstitial check_interstitial) throws JSONException {
		ArrayList<PromoApp> validPromoApps = null;

		try {
			houseAds = getHouseAds(ba);
			if (houseAds == null) {
				validPromoApps = null;
			} else if (houseAds.size() == 0) {
				validPromoApps = null;
			} else {
				validPromoApps = new ArrayList<PromoApp>();
				for (PromoApp pa : houseAds) {
					boolean valid_promo_app = false;
					boolean currentAppStoreValideForThisPromoApp = false;
					// An app passes the store check if its store equals the current one, if the
					// current store is the no-specific value, or by the combined-store rule below.
					if (currentAppStore == pa.mAppStore) {
						currentAppStoreValideForThisPromoApp = true;
					}
					
					// app store -100 accepts house ads of every app store
					if (currentAppStore == PromoApp.PA_App_Store_No_Specific) {
						currentAppStoreValideForThisPromoApp = true;
					}
					
					// house ads of app store 3 are also valid for app stores 1 and 2
					if (pa.mAppStore == PromoApp.PA_App_Store_GooglePlay_and_Amazon && (currentAppStore == PromoApp.PA_App_Store_Amazon_Android || currentAppStore == PromoApp.PA_App_Store_Google_Play)) {
						currentAppStoreValideForThisPromoApp = true;
					}							
					
					boolean enablePromo = false;
					boolean pa_exceed = false;
					
					if (check_enable) {
						enablePromo = pa.mEnablePromo;
					} else {
						enablePromo = true;
					}
					
					// Apps already installed on the device, or recorded as installed through an
					// earlier promotion, are excluded.
					boolean installedBefore = PromoAppInstallationTracker.isAppAwardedInstallingBefore(ba, pa.mPackage, pa.mName);
					
					if (currentAppStoreValideForThisPromoApp 
							&& enablePromo 
							&& !MiscUtil.isAppInstalled(ba, pa.mPackage)
							&& !installedBefore) {
						
						// The show-count threshold is consulted only when asked;
						// downloadFirstPriorityAppOrProvidedApp skips it.
						if (check_exceed) {
							boolean b = AdConfig.isShowHouseAdCountExceedThreshold(ba, pa.mPackage);
							if (b == true) {
								// Exceed!
								pa_exceed = true;
								valid_promo_app = false;
							}
						}
						
						if (pa_exceed == false) {
							
							// Apps whose API level requirement is not met are dropped without the
							// valid/not-valid log line.
							if (ApplicationMetaInfo.isAndroidLaterThanApiLevel(pa.mSupportApiLevel)) {
								if (ALog.D) {
									ALog.i(TAG, pa.mName +", checkInterstitial ["+check_interstitial+"], mCanInterstitial ["+pa.mCanInterstitial+"]");
								}
								// Dont_Care accepts any app; Check_True keeps only apps that can
								// be shown as interstitials, and Check_False keeps only those that
								// cannot.
								if (check_interstitial == PromoApp.CheckInterstitial.Dont_Care) {
									valid_promo_app = true;
								} else if (check_interstitial == PromoApp.CheckInterstitial.Check_True
										&& pa.mCanInterstitial) {
									valid_promo_app = true;
								} else if (check_interstitial == PromoApp.CheckInterstitial.Check_False
										&& !pa.mCanInterstitial) {
									valid_promo_app = true;
								} 
								
								if (valid_promo_app) {
									if (ALog.D) {
										ALog.i(TAG, pa.mName +" is valid for promo.");
									}
									validPromoApps.add(pa);
								} else {
									if (ALog.D) {
										ALog.i(TAG, pa.mName +" is NOT valid for promo.");
									}
								}
							}
						}
					} 
					
					if (ALog.D) {
						ALog.i(TAG, "getValidatedPromoAppsFromLocalAppConfig(), app - "+pa.mName +", appStoreCheck ["+currentAppStoreValideForThisPromoApp+"], enable ["+pa.mEnablePromo+"], priority ["+pa.mPriority+"], can_interstitial ["+pa.mCanInterstitial+"], installed ["+MiscUtil.isAppInstalled(ba, pa.mPackage) +"], installedBefore ["+installedBefore+"], support api level ["+pa.mSupportApiLevel +", "+ApplicationMetaInfo.isAndroidLaterThanApiLevel(pa.mSupportApiLevel)+"], exceed ["+pa_exceed+"], valid to be promoted ["+valid_promo_app+"]");
					}
				}	
			}
		} catch (Exception e) {
			ALog.e(TAG, "getValidatedPromoAppsFromLocalAppConfig(). Error - " + e.getMessage());
			validPromoApps = null;
		}
		
		return validPromoApps;
	}
	
	/**
	 * @param packageName 应用程序包名
	 * @return null or PromoApp
	 */
	public static PromoApp getPromoAppByPackageName(BaseApplication ba, String packageName) {
		if (null != packageName) {
			ArrayList<PromoApp> apps = getHouseAds(ba);
			if (apps == null) {
				return null;
			}
			for (PromoApp app : apps) {
				if (app.mPackage.equalsIgnoreCase(packageName)) {
					return app;
				}
			}
		}
		return null;
	}
	
	/**
	 * 根据当前客户端的广告数据下载房源最高推荐的房源或者由参数packageName指定房源
	 * @param packageName used only when there's no valid house ad; ignored if null or already installed
	 * @param check_enable whether to skip house ads whose mEnablePromo is false
	 */
	public static void downloadFirstPriorityAppOrProvidedApp(Activity act,
			String packageName, boolean check_enable) {
		PromoApp pa = getTopPriorityPromoAppData((BaseApplication) act.getApplication(), check_enable, false, PromoApp.CheckInterstitial.Dont_Care);
		if (null != pa) {
			IntentUtil.go2MarketByPackageName(act, pa.mPackage);
			// The event is logged only on the house-ad path, not for the packageName fallback.
			FlurryUtil.logEventHouseAd(FlurryUtil.EventType.HsAdAsNewInSetting, pa.mPackage);
		} else {
			boolean installed = MiscUtil.isAppInstalled(act, packageName);
			if (installed || null == packageName) {
				Toast.makeText(act, R.string.no_new_game_to_download, Toast.LENGTH_SHORT).show();
			} else {
				IntentUtil.go2MarketByPackageName(act, packageName);
			}
		}
	}
}
