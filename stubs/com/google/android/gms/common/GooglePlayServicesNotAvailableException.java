/*
 * Stand-in for Google Play services' GooglePlayServicesNotAvailableException (not served on Maven
 * Central): Play services are not on the device.
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
