/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

public class AdSettings {
    private static boolean sChildDirected;

    /**
     * Marks every later request as coming from an app directed at children.
     */
    public static void setIsChildDirected(boolean isChildDirected) {
        sChildDirected = isChildDirected;
    }
}
