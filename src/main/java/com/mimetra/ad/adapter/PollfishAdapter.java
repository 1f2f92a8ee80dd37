/*
 * An ad network adapter with nothing beyond the AdAdapter lifecycle calls.
 */
package com.mimetra.ad.adapter;

public interface PollfishAdapter extends AdAdapter {
}
