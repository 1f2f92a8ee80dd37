/*
 * Coordinates loading and showing of interstitial ads across up to five mediation tasks, each
 * built from a sorted list of ad definitions. touchNormalAd runs at most once per five seconds. It
 * asks the first and second tasks to load when they have nothing loaded or loading, and the third
 * task as a backup. touchLaunchAd touches both launch tasks on every call. isAdLoaded and showAd
 * pool the definitions of every task, merge them by tag, sort them by eCPM and then show count,
 * and pick the first whose ad reports loaded.
 */
package com.mimetra.ad.mediation;

import android.app.Activity;

import com.mimetra.ad.interstitial.InterstitialAdInterface;
import com.mimetra.util.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

public class InterstitialAdsMediator {
    final static String TAG = "InterstitialAdsMediator";

    /**
     * 5000 ms must pass between two touchNormalAd calls that do any work.
     */
    private final static long Time_Gap_Touch_Normal_Ad = 5 * 1000;

    /**
     * Starts at 0, so the first touchNormalAd call always passes the gap check.
     */
    private long lastTouchNormalAdTime = 0;

    // These tasks are used under different situations
    private MediationTask mTaskForFirst, mTaskForSecond, mTaskForThird, mTaskForLaunchTop, mTaskForLaunchBottom;

    public InterstitialAdsMediator(
            AdInstanceDefinition[] adSetForFirst,
            AdInstanceDefinition[] adSetForSecond,
            AdInstanceDefinition[] adSetForThird,
            AdInstanceDefinition[] adSetForLaunchTop,
            AdInstanceDefinition[] adSetForLaunchBottom
    ) {

        // A null or empty set leaves its task null. The five tasks differ only in name, in set,
        // and in whether the set holds more than one definition.
        if (adSetForFirst != null && adSetForFirst.length > 0) {
            mTaskForFirst = new MediationTask(this, "AdTask-1st", createMediationSet(adSetForFirst),
                    InterstitialAdInterface.AutoShow.No, adSetForFirst.length > 1, false, 1);
        }

        if (adSetForSecond != null && adSetForSecond.length > 0) {
            mTaskForSecond = new MediationTask(this, "AdTask-2nd", createMediationSet(adSetForSecond),
                    InterstitialAdInterface.AutoShow.No, adSetForSecond.length > 1, false, 1);
        }

        if (adSetForThird != null && adSetForThird.length > 0) {
            mTaskForThird = new MediationTask(this, "AdTask-3rd", createMediationSet(adSetForThird),
                    InterstitialAdInterface.AutoShow.No, adSetForThird.length > 1, false, 1);
        }

        if (adSetForLaunchTop != null && adSetForLaunchTop.length > 0) {
            mTaskForLaunchTop = new MediationTask(this, "AdTask-LaunchTop", createMediationSet(adSetForLaunchTop),
                    InterstitialAdInterface.AutoShow.No, adSetForLaunchTop.length > 1, false, 1);
        }

        if (adSetForLaunchBottom != null && adSetForLaunchBottom.length > 0) {
            mTaskForLaunchBottom = new MediationTask(this, "AdTask-LaunchBottom", createMediationSet(adSetForLaunchBottom),
                    InterstitialAdInterface.AutoShow.No, adSetForLaunchBottom.length > 1, false, 1);
        }
    }

    synchronized public void touchNormalAd(Activity activity) {
        // Example: an effective call at 10000 ms and another at 13000 ms gives 3000 < 5000, so the
        // second call only logs.
        long timePassed = System.currentTimeMillis() - lastTouchNormalAdTime;
        boolean timePassedEnough = timePassed < Time_Gap_Touch_Normal_Ad ? false : true;
        if (!timePassedEnough) {
            if (ALog.D) {
                ALog.i(TAG, "-=-=-=-=-=- {{{ touchNormalAd }}} -=-=-=-=-=-, " +
                        "timePassedEnough - " + timePassedEnough + ", " +
                        "touchNormalAdInterval [" + Time_Gap_Touch_Normal_Ad + "], " +
                        "timePassed [" + timePassed + "], " +
                        "do nothing");
            }
        } else {
            // The time is updated only on calls that pass, so rejected calls do not push the next
            // allowed time further out.
            lastTouchNormalAdTime = System.currentTimeMillis();

            // These stay 0 when a task is missing, which the third-task check then reads as
            // nothing loaded.
            int loadedCount_TaskFirst = 0;
            int loadedCount_TaskSecond = 0;

            // The log text is built only when ALog.F is set and stays null otherwise; every append
            // sits under the same flag.
            String resultLog = ALog.F ? "------<<<RESULT>>> ::: touchNormalAd ----- " : null;

            if (mTaskForFirst != null) {
                loadedCount_TaskFirst = mTaskForFirst.getAdLoadedCount(activity);
                int loadingCount = mTaskForFirst.getAdLoadingCount(activity);
                // A task is touched only when idle, with nothing loaded and nothing loading, so no
                // second request starts while one is pending.
                if (loadedCount_TaskFirst < 1 && loadingCount < 1) {
                    mTaskForFirst.touch(activity);
                }
                if (ALog.F) {
                    resultLog += "Task_1st(" + loadedCount_TaskFirst + "," + loadingCount + ")";
                }
            }

            if (mTaskForSecond != null) {
                loadedCount_TaskSecond = mTaskForSecond.getAdLoadedCount(activity);
                int loadingCount = mTaskForSecond.getAdLoadingCount(activity);
                if (loadedCount_TaskSecond < 1 && loadingCount < 1) {
                    mTaskForSecond.touch(activity);
                }
                if (ALog.F) {
                    resultLog += "; Task_2nd(" + loadedCount_TaskSecond + "," + loadingCount + ")";
                }
            }

            if (mTaskForThird != null) {
                int loadedCount = mTaskForThird.getAdLoadedCount(activity);
                int loadingCount = mTaskForThird.getAdLoadingCount(activity);
                // The third task backs up the first two. It is touched only while they hold at
                // most one loaded ad together and it is idle itself. Example: first 1 and second 1
                // loaded gives 2, so it is skipped; first 1 and second 0 gives 1, so it is
                // touched.
                if (loadedCount_TaskFirst + loadedCount_TaskSecond <= 1 && loadedCount < 1 && loadingCount < 1) {
                    mTaskForThird.touch(activity);
                }
                if (ALog.F) {
                    resultLog += "; Task_3rd(" + loadedCount + "," + loadingCount + ")";
                }
            }

            if (ALog.F) {
                ALog.i(TAG, resultLog);
                printAllAdInstances(activity);
            }
        }
    }

    /**
     * Has no time gap and no loaded or loading check, so each call touches both launch tasks.
     */
    synchronized public void touchLaunchAd(Activity activity) {
        if (mTaskForLaunchTop != null) {
            mTaskForLaunchTop.touch(activity);
        }
        if (mTaskForLaunchBottom != null) {
            mTaskForLaunchBottom.touch(activity);
        }
    }

    /**
     * Uses the same selection as showAd without showing anything.
     */
    synchronized public boolean isAdLoaded(Activity activity) {
        InterstitialAdInterface interstitialAd = getInterstitialAdToShowFromAllTasks(activity, "isAdLoaded");
        return interstitialAd != null;
    }

    synchronized public boolean showAd(Activity activity) {
        InterstitialAdInterface interstitialAd = getInterstitialAdToShowFromAllTasks(activity, "showAd");
        if (interstitialAd != null) {
            // Returns true as soon as show has been invoked on the chosen ad.
            interstitialAd.show(activity, false);
            return true;
        } else {
            return false;
        }
    }

    synchronized private InterstitialAdInterface getInterstitialAdToShowFromAllTasks(Activity activity, String taskName) {
        // The HashSet uses the tag-based equals and hashCode, so a definition listed in several
        // tasks counts once. On a duplicate the object added first is kept, so the order of tasks
        // from first to launch-bottom decides which object survives.
        HashSet<AdInstanceDefinition> hashSet = new HashSet<AdInstanceDefinition>();
        if (mTaskForFirst != null)
            hashSet.addAll(mTaskForFirst.getAdInstances());
        if (mTaskForSecond != null)
            hashSet.addAll(mTaskForSecond.getAdInstances());
        if (mTaskForThird != null)
            hashSet.addAll(mTaskForThird.getAdInstances());
        if (mTaskForLaunchTop != null)
            hashSet.addAll(mTaskForLaunchTop.getAdInstances());
        if (mTaskForLaunchBottom != null)
            hashSet.addAll(mTaskForLaunchBottom.getAdInstances());
        // HashSet iteration order is arbitrary, so only the sort that follows sets the order.
        ArrayList<AdInstanceDefinition> aidList = new ArrayList<AdInstanceDefinition>(hashSet.size());
        aidList.addAll(hashSet);
        return getInterstitialAdToShow(activity, aidList, taskName);
    }

    /**
     * Returns null for a null or empty list. Otherwise it sorts the list in place and scans from
     * the top, creating each ad on first use, and returns the first ad that reports loaded, or
     * null.
     */
    private static InterstitialAdInterface getInterstitialAdToShow(Activity activity, ArrayList<AdInstanceDefinition> adInstances, String taskName) {
        if (adInstances != null && adInstances.size() > 0) {
            ArrayList<AdInstanceDefinition> adSet = InterstitialAdsMediator.resortAdInstances(adInstances);

            if (ALog.F) {
                printAdInstanceSet(activity, adSet, taskName);
            }

            Iterator<AdInstanceDefinition> iterator = adSet.iterator();
            while (iterator.hasNext()) {
                AdInstanceDefinition adDef = iterator.next();
                InterstitialAdInterface theAd = adDef.getInterstitialAd(activity);
                if (theAd.isLoaded()) {
                    return theAd;
                }
            }
        }
        return null;
    }

    /**
     * Create set of ad instances.
     *
     * @param adInstances the original definition set of ad instances.
     * @return The sorted copy of instances which will be used further.
     */
    private ArrayList<AdInstanceDefinition> createMediationSet(AdInstanceDefinition[] adInstances) {
        // Copying leaves the caller's array order unchanged, while the list still shares the same
        // definition objects.
        ArrayList<AdInstanceDefinition> adSet = new ArrayList<AdInstanceDefinition>(adInstances.length);
        for (AdInstanceDefinition ad : adInstances) {
            adSet.add(ad);
        }
        Collections.sort(adSet, new InterstitialAdsMediator.ComparatorForMediation());
        return adSet;
    }

    /**
     * Sorts the given list in place and returns that same list, not a copy.
     */
    public static ArrayList<AdInstanceDefinition> resortAdInstances(ArrayList<AdInstanceDefinition> adInstances) {
        Collections.sort(adInstances, new ComparatorForMediation());
        return adInstances;
    }

    /**
     * Higher eCPM comes first; for equal eCPM, the lower show count comes first. Example:
     * A(E30,S2), B(E30,S1) and C(E50,S9) sort as C, B, A.
     */
    private static class ComparatorForMediation implements Comparator<AdInstanceDefinition> {
        @Override
        public int compare(AdInstanceDefinition lhs, AdInstanceDefinition rhs) {
            //compare ShowCount, the smaller one is put on top of order

            int ret = lhs.mEcpm - rhs.mEcpm;
            // Equal eCPM is decided by show count, ascending; otherwise the operands are swapped
            // to order eCPM descending.
            if (ret == 0) {
                ret = lhs.mShowCount - rhs.mShowCount;
            } else {
                ret = rhs.mEcpm - lhs.mEcpm;//the larger come first
            }
            return ret;
        }
    }

    /**
     * Logging only: merges the task definitions by tag and prints them in mediation order.
     */
    private void printAllAdInstances(Activity activity) {
        if (ALog.F) {
            HashSet<AdInstanceDefinition> hashSet = new HashSet<AdInstanceDefinition>();
            if (mTaskForFirst != null)
                hashSet.addAll(mTaskForFirst.getAdInstances());
            if (mTaskForSecond != null)
                hashSet.addAll(mTaskForSecond.getAdInstances());
            if (mTaskForThird != null)
                hashSet.addAll(mTaskForThird.getAdInstances());
            if (mTaskForLaunchBottom != null)
                hashSet.addAll(mTaskForLaunchBottom.getAdInstances());
            ArrayList<AdInstanceDefinition> aidList = new ArrayList<AdInstanceDefinition>(hashSet.size());
            aidList.addAll(hashSet);
            InterstitialAdsMediator.resortAdInstances(aidList);
            InterstitialAdsMediator.printAdInstanceSet(activity, aidList, "(touchNormalAd)");
        }
    }

    /**
     * Calling getInterstitialAd here creates an ad object for any definition that did not have one
     * yet.
     */
    public static void printAdInstanceSet(Activity activity, ArrayList<AdInstanceDefinition> adDefSet, String taskName) {
        String instances = "";
        for (AdInstanceDefinition adDef : adDefSet) {
            instances += "[" + adDef.mInstanceTag + "](STS_" + adDef.getInterstitialAd(activity).getAdStatus() + ", " + adDef.getInterstitialAd(activity).isLoaded() + ") " +
                    "E-" + adDef.mEcpm + ", S-" + adDef.mShowCount + ", ";
        }
        ALog.i(TAG, "printAdInstanceSet().  Log the AdInstance set " + taskName + ": " + instances);
    }
}
