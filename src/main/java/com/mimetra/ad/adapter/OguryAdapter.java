/*
 * An adapter that can also tell whether this device's Android version runs its ads.
 */
package com.mimetra.ad.adapter;

public interface OguryAdapter extends AdAdapter {
    boolean isApiLevelSuitable();
}
