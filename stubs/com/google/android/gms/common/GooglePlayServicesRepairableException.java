/*
 * Stand-in for Google Play services (com.google.android.gms.common), which Maven Central serves only
 * as an AAR and this device does not run. Only what this app calls.
 */
package com.google.android.gms.common;

/**
 * Google Play services are on the device but must be updated or enabled by the user.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
