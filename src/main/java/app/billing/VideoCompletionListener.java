/*
 * Finishes a VideoPlayerActivity when its MediaPlayer reports completion; before that, the
 * callback tests and may rewrite the shared public static limit, step and phase.
 */
package app.billing;

import android.media.MediaPlayer;

import com.evtetec.infinity.VideoPlayerActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	public static int step = 1;
	public static int limit = 76;
	public static int phase = 0;
	public static int modulus = 2;

	public static int getFortyTwo() {
		return 42;
	}

	public final VideoPlayerActivity activity;

	public VideoCompletionListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	// Closes the player activity once playback has ended.
	@Override
	public void onCompletion(MediaPlayer mp) {
		// With the initial limit 76, 76*77 = 5852 and 5852 % 2 = 0, so this block is skipped.
		if (limit*(step+limit)%modulus != 0) {
			if ((limit+step)*limit%modulus != phase) {
				limit = 86;
				phase = 30;
			}

			limit = 65;
			step = getFortyTwo();
		}

		if ((limit+step)*limit%modulus != phase) {
			limit = 1;
			phase = getFortyTwo();
		}
		this.activity.finish();
	}
}
