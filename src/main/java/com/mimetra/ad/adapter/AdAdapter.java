package com.mimetra.ad.adapter;

import android.app.Activity;

/**
 * An ad network adapter. AdsLifecycler forwards the activity lifecycle to it.
 */
public interface AdAdapter {
    void init(Activity act);
    void onCreate(Activity act);
    void onStart(Activity act);
    void onResume(Activity act);
    void onPause(Activity act);
    void onStop(Activity act);
    void onDestroy(Activity act);

    /**
     * @return true when the adapter consumed the back press
     */
    boolean handleOnBackPressed(Activity act);
}
