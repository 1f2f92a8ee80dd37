package com.mimetra.ad.mediation;

import android.app.Activity;

import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.util.ALog;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Loads the ads of one instance set in eCPM order: a touch requests the best slot that is neither
 * loaded nor loading, and with mediation on, a slot that fails to load hands over to the next one.
 */
public class MediationTask {
    static final String TAG = "MediationTask";

    private final InterstitialAdsMediator mMediator;
    private final String mTaskName;
    private final ArrayList<AdInstanceDefinition> mAdInstances;
    private final InterstitialAdInterface.AutoShow mAutoShow;
    private final boolean mMediation;
    private final boolean mLoadAllAtOnce;
    private final int mMaxLoadedCount;

    /**
     * @param mediator       the owner; its lock also guards the task against SDK callbacks
     * @param adInstances    the slots, sorted by the mediator
     * @param mediation      whether a failed slot hands over to the next one
     * @param loadAllAtOnce  whether a touch requests every free slot instead of only the best one
     * @param maxLoadedCount a touch requests nothing once this many slots are loaded
     */
    public MediationTask(InterstitialAdsMediator mediator, String taskName, ArrayList<AdInstanceDefinition> adInstances,
                         InterstitialAdInterface.AutoShow autoShow, boolean mediation, boolean loadAllAtOnce,
                         int maxLoadedCount) {
        mMediator = mediator;
        mTaskName = taskName;
        mAdInstances = adInstances;
        mAutoShow = autoShow;
        mMediation = mediation;
        mLoadAllAtOnce = loadAllAtOnce;
        mMaxLoadedCount = maxLoadedCount;
    }

    public Collection<AdInstanceDefinition> getAdInstances() {
        return mAdInstances;
    }

    public int getAdLoadedCount(Activity activity) {
        int count = 0;
        for (AdInstanceDefinition adDef : mAdInstances) {
            if (adDef.getInterstitialAd(activity).isLoaded()) {
                count++;
            }
        }
        return count;
    }

    public int getAdLoadingCount(Activity activity) {
        int count = 0;
        for (AdInstanceDefinition adDef : mAdInstances) {
            if (adDef.getInterstitialAd(activity).isLoading()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The set is sorted again first, because eCPMs from a config or show counts may have changed
     * since the last touch.
     */
    public void touch(Activity activity) {
        synchronized (mMediator) {
            InterstitialAdsMediator.resortAdInstances(mAdInstances);
            requestFrom(activity, 0);
        }
    }

    /**
     * Called by an ad of this task whose request failed.
     */
    public void onAdFailedToLoad(Activity activity, InterstitialAdInterface failedAd) {
        if (!mMediation) {
            return;
        }
        synchronized (mMediator) {
            for (int i = 0; i < mAdInstances.size(); i++) {
                if (mAdInstances.get(i).getInterstitialAd(activity) == failedAd) {
                    requestFrom(activity, i + 1);
                    return;
                }
            }
        }
    }

    private void requestFrom(Activity activity, int start) {
        int loadedCount = getAdLoadedCount(activity);
        for (int i = start; i < mAdInstances.size() && loadedCount < mMaxLoadedCount; i++) {
            AdInstanceDefinition adDef = mAdInstances.get(i);
            InterstitialAdInterface ad = adDef.getInterstitialAd(activity);
            if (ad.isLoaded() || ad.isLoading()) {
                // this slot is already served; without loadAllAtOnce the better slot is waited for
                if (!mLoadAllAtOnce) {
                    return;
                }
                continue;
            }
            if (ALog.D) {
                ALog.i(TAG, mTaskName + " requests [" + adDef.mInstanceTag + "] E-" + adDef.mEcpm + ", S-" + adDef.mShowCount);
            }
            ad.load(activity, mAutoShow, this);
            if (!mLoadAllAtOnce) {
                return;
            }
        }
    }

    @Override
    public String toString() {
        return mTaskName;
    }
}
