package com.mimetra.ad;

/**
 * Base type of an app's handler for video ads, handed out by BaseApplication.getVideoAdHandler().
 * An app that keeps no handler of its own returns null there.
 */
public abstract class VideoAdBaseHandler {
}
