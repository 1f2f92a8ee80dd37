package com.mimetra.ad;

/**
 * Helpers for ad settings that come from outside the app's resources.
 */
public class AdConfigUtil {

    /**
     * The parameter an AdMob mediation custom event is set up with on the server is the ad id of
     * the network it mediates to. An empty or missing parameter returns null, so the caller falls
     * back to its own configured id.
     */
    public static String getAdmobMediationParameter(String serverParameter) {
        if (serverParameter == null || serverParameter.trim().length() == 0) {
            return null;
        }
        return serverParameter.trim();
    }
}
