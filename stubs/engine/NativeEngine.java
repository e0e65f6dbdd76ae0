/*
 * Stand-in for the native game engine (libInfinityGameLib.so, not in this tree), for the
 * Robolectric host. NativeActivity's own onCreate casts the class loader to a dex loader and loads
 * the .so; on the JVM neither can be done, so this shadow runs Activity's onCreate alone and
 * answers every call into the engine as an engine that does nothing would.
 * Registered in src/test/resources/robolectric.properties.
 */
package engine;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class NativeEngine extends ShadowActivity {

    @RealObject
    private NativeActivity nativeActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("NativeEngine", "engine stand-in: no native library is loaded");
        reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
    }

    @Implementation
    protected void unloadNativeCode(long handle) {
    }

    @Implementation
    protected void onStartNative(long handle) {
    }

    @Implementation
    protected void onResumeNative(long handle) {
    }

    @Implementation
    protected byte[] onSaveInstanceStateNative(long handle) {
        return null;
    }

    @Implementation
    protected void onPauseNative(long handle) {
    }

    @Implementation
    protected void onStopNative(long handle) {
    }

    @Implementation
    protected void onConfigurationChangedNative(long handle) {
    }

    @Implementation
    protected void onLowMemoryNative(long handle) {
    }

    @Implementation
    protected void onWindowFocusChangedNative(long handle, boolean focused) {
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
