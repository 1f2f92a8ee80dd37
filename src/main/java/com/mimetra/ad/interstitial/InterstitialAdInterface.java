package com.mimetra.ad.interstitial;

import android.app.Activity;

import com.mimetra.ad.mediation.AdInstanceDefinition;
import com.mimetra.ad.mediation.MediationTask;

/**
 * One interstitial ad slot of one network, as the mediation loads and shows it.
 */
public interface InterstitialAdInterface {

    enum AdFailType {FailedNoFill, FailedOthers}

    enum AdStatus {Init, Loading, Loaded, Failed, Opened, Closed}

    /**
     * Yes: the ad shows itself as soon as it has loaded.
     */
    enum AutoShow {Yes, No}

    /**
     * Requests the ad. The task is told when the request fails, so it can go on to the next slot.
     */
    void load(Activity activity, AutoShow autoShow, MediationTask task);

    /**
     * Shows the loaded ad.
     *
     * @param autoShown true when the ad shows itself right after loading
     */
    void show(Activity activity, boolean autoShown);

    boolean isLoaded();

    boolean isLoading();

    AdStatus getAdStatus();

    /**
     * The slot this ad fills; its show count grows with every show.
     */
    void setAdInstanceDefinition(AdInstanceDefinition adInstanceDefinition);
}
