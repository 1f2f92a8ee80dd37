package com.mimetra.iap;

/**
 * An in-app purchase item an app offers (BaseApplication.getIapItems()); this app offers none.
 */
public class IapItem {
}
