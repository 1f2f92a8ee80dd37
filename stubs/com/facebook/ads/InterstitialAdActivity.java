/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

import android.app.Activity;

/**
 * The activity the SDK shows its interstitials in; apps declare it in their manifest.
 */
public class InterstitialAdActivity extends Activity {
}
