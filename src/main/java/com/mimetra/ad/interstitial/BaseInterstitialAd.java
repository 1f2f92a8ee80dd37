/*
 * Keeps the status of one interstitial as it moves from Init to Loading, then to Loaded or Failed,
 * then to Opened and Closed, and records request, load and show times in AdConfig. load() stores
 * the activity, the auto-show choice and the mediation task, and the subclass's SDK callbacks use
 * them later. A failed load reports to that task, which can go on to the next slot. show() counts
 * on this slot through the definition, so setAdInstanceDefinition must be called before any show.
 */
package com.mimetra.ad.interstitial;

import android.app.Activity;

import com.mimetra.ad.AdConfig;
import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.ad.mediation.MediationTask;
import com.mimetra.util.ALog;

/**
 * Drives an interstitial of any network: the concrete ad is created on the first request, then
 * requested and shown through the subclass, whose SDK callbacks come back here and set the status.
 */
public abstract class BaseInterstitialAd implements InterstitialAdInterface {
    static final String TAG = "BaseInterstitialAd";

    protected String mTag;
    protected String mAdId;
    /**
     * Init means no concrete ad exists yet; load() creates one only in this state, so every later
     * load reuses the same concrete ad.
     */
    protected AdStatus mStatus = AdStatus.Init;

    private Activity mActivity;
    private AutoShow mAutoShow = AutoShow.No;
    private MediationTask mTask;
    private AdInstanceDefinition mAdInstanceDefinition;

    public BaseInterstitialAd(Activity activity, String tag, String adId) {
        mActivity = activity;
        mTag = tag;
        mAdId = adId;
    }

    protected abstract void createConcreteNewAd(Activity activity, String adId);

    protected abstract void requestConcreteAd(Activity activity, AutoShow autoShow);

    protected abstract void showConcreteAd(Activity activity);

    @Override
    public void load(Activity activity, AutoShow autoShow, MediationTask task) {
        mActivity = activity;
        mAutoShow = autoShow;
        mTask = task;
        if (mStatus == AdStatus.Init) {
            createConcreteNewAd(activity, mAdId);
        }
        // Loading is set on every call, including a reload after Failed or Closed.
        mStatus = AdStatus.Loading;
        // The request time is recorded before the SDK call, whether or not the request then
        // succeeds.
        AdConfig.recordLastRequestInterstitialTime(activity);
        if (ALog.D) {
            ALog.i(TAG, "[" + mTag + "] request ad, id [" + mAdId + "], task [" + task + "]");
        }
        requestConcreteAd(activity, autoShow);
    }

    /**
     * The show is recorded at once, as a house ad's is, so the next interval and type checks and
     * the slot's show count already see it.
     */
    @Override
    public void show(Activity activity, boolean autoShown) {
        ALog.i(TAG, "[" + mTag + "] show ad, autoShown [" + autoShown + "]");
        AdConfig.recordShowInterstitialCount(activity);
        AdConfig.setLastShowInterstitialType(activity, InterstitialAdType.Monetization.toString());
        AdConfig.recordLastShowInterstitialTime(activity, mTag);
        mAdInstanceDefinition.addShowCount();
        showConcreteAd(activity);
    }

    @Override
    public AdStatus getAdStatus() {
        return mStatus;
    }

    @Override
    public void setAdInstanceDefinition(AdInstanceDefinition adInstanceDefinition) {
        mAdInstanceDefinition = adInstanceDefinition;
    }

    protected void onAdLoaded() {
        mStatus = AdStatus.Loaded;
        AdConfig.recordLastLoadedInterstitialTime(mActivity);
        if (ALog.D) {
            ALog.i(TAG, "[" + mTag + "] onAdLoaded()");
        }
        // With AutoShow.Yes the ad shows itself here, in the activity last passed to load(), and
        // is counted as auto-shown.
        if (mAutoShow == AutoShow.Yes) {
            show(mActivity, true);
        }
    }

    protected void onAdOpened() {
        mStatus = AdStatus.Opened;
    }

    protected void onAdLeftApplication() {
        if (ALog.D) {
            ALog.i(TAG, "[" + mTag + "] onAdLeftApplication()");
        }
    }

    protected void onAdClosed() {
        mStatus = AdStatus.Closed;
    }

    protected void onAdFailedToLoad(AdFailType failType, String errorInfo) {
        mStatus = AdStatus.Failed;
        ALog.i(TAG, "[" + mTag + "] onAdFailedToLoad(), " + failType + ", " + errorInfo);
        // Reports to the task passed to the latest load(); with mediation on, the task then
        // requests the slot after this one.
        mTask.onAdFailedToLoad(mActivity, this);
    }
}
