/*
 * Stand-in for the Urban Airship push SDK (not served): the push settings. With no push service
 * here, there is nothing to apply them to.
 */
package com.urbanairship.push;

public class PushPreferences {

    public void setSoundEnabled(boolean enabled) {
    }

    public void setVibrateEnabled(boolean enabled) {
    }
}
