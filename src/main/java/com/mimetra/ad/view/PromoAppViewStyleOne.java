/*
 * A concrete card style that keeps every setter of PromoAppViewBase unchanged and just passes its
 * arguments to that constructor.
 */
package com.mimetra.ad.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.mimetra.app.config.model.PromoApp;

public class PromoAppViewStyleOne extends PromoAppViewBase {
    public PromoAppViewStyleOne(Activity launcherAct, PromoApp promoApp, ViewGroup view) {
        super(launcherAct, promoApp, view);
    }
}
