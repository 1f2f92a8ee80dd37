/*
 * Stand-in for the Google Play services client (com.google.android.gms.common.api), which Maven
 * Central serves only as an AAR and this device does not run. Only what this app uses.
 */
package com.google.android.gms.common.api;

/**
 * The connection to Google Play services that the Games calls go through; BaseGameActivity holds
 * one for the local player.
 */
public class GoogleApiClient {
}
