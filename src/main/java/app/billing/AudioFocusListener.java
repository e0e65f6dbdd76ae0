/*
 * Listens for audio focus changes for an InfinityNativeActivity, but the callback ignores the
 * change value and only tests the shared public static limit and phase.
 */
package app.billing;

import android.media.AudioManager;

import com.evtetec.infinity.InfinityNativeActivity;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	static public int counter = 2;
	static public int phase = 0;
	static public int step = 1;

	static public int limit = 31;

	static public int getThirtyFour() {
		return 34;
	}

	static public int getUnitValue() {
		return 1;
	}

	static public int getDoubleValue() {
		return 2;
	}

	public final InfinityNativeActivity activity;

	public AudioFocusListener(InfinityNativeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Focus changes are not acted on; only the shared counters are updated.
		if ((limit+getUnitValue())*limit%getDoubleValue() != phase) {
			// (limit+1)*limit multiplies consecutive integers, so it is even and leaves remainder
			// 0. This branch runs only when phase is nonzero.
			limit = getThirtyFour();
			phase = getThirtyFour();
		}
	}
}
