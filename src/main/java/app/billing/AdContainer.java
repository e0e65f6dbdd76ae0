/*
 * Holds the state for one ad slot: the owning activity, a RelativeLayout and MoPubView for the ad,
 * and frame, delay, elapsed-time and retry counters that all start at zero.
 */
package app.billing;

import android.widget.RelativeLayout;

import com.evtetec.infinity.InfinityNativeActivity;
import com.mopub.mobileads.MoPubView;

public class AdContainer
{
	/**
	 * Final, so it is fixed by the constructor; every other field is public and left for callers
	 * to set.
	 */
	public final         InfinityNativeActivity activity;
	public               int             frameCount;
	public               int             delayMs;
	public               int             elapsedMs;
	public               int             retries;
	public               RelativeLayout  adLayout;
	public               MoPubView       adView;

	public AdContainer( InfinityNativeActivity activity )
	{
		this.activity = activity;
		this.retries = 0;
		this.delayMs = 0;
		this.elapsedMs = 0;
		this.frameCount = 0;
	}
}
