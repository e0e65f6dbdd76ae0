/*
 * Stand-in for MoPub's error codes (the MoPub ad SDK, not served): the one its stand-ins answer.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
