/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): Maven Central serves it only
 * as an AAR, and the real SDK would fetch ads from Facebook's servers. Only what this app calls.
 */
package com.facebook.ads;

/**
 * Banner sizes in dp; a width of -1 fills the screen's width.
 */
public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    private final int mWidth;
    private final int mHeight;

    private AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
