/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

/**
 * The errors an ad reports; the SDK hands out these shared instances, so they compare by identity.
 */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");
    public static final AdError NO_FILL = new AdError("No Fill");
    public static final AdError LOAD_TOO_FREQUENTLY = new AdError("Ad was re-loaded too frequently");
    public static final AdError SERVER_ERROR = new AdError("Server Error");
    public static final AdError INTERNAL_ERROR = new AdError("Internal Error");

    private final String mErrorMessage;

    private AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
