/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): Maven Central serves it
 * only as an AAR, and the real SDK needs Google Play services and Google's ad servers. Only what
 * this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * A banner size in dp. The smart banner fills the screen's width and is 50 dp high.
 */
public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isFullWidth() {
        return mWidth == FULL_WIDTH;
    }

    public int getWidthInPixels(Context context) {
        if (isFullWidth()) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return toPixels(context, mWidth);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(context, mHeight == AUTO_HEIGHT ? 50 : mHeight);
    }

    private static int toPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight + "_as";
    }
}
