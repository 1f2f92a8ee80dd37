package com.mimetra.ad.adapter;

public interface AppodealAdapter extends AdAdapter {
    /**
     * The Appodeal SDK version the adapter is built on; it decides which ad activity the manifest
     * must declare.
     */
    enum AppodealVersion {V1_10_10, V1_12_8, V1_13_10}

    AppodealVersion getVersion();
}
