/*
 * Shows a full-screen PopupWindow holding R.layout.main and, once three conditions hold, posts a
 * task to a Handler after a short delay. showAtView inflates and shows the content, startTimer
 * marks the popup shown, and setVisible records visibility. Each of these then calls
 * scheduleDismiss, which posts only when the popup is inflated, shown and visible and nothing is
 * already posted, so the three calls may come in any order. cancelDismiss removes the posted task
 * and clears the shown and scheduled flags, so a later startTimer can post again. Static accessors
 * that take an instance read and update its private fields, including a countdown that starts at
 * 3000 ms.
 */
package app.billing;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtetec.infinity.R;

/**
 * Full-screen popup that posts its task after a delay once it is inflated,
 * shown and visible.
 */
public class DelayedPopup
{
	// Values of a consistency check that runs through most members; it only touches these fields.
	public static int baseOne = 1;
	/**
	 * The checks compute (state + 1) * state % modulus; two consecutive integers always have an
	 * even product, so with modulus 2 the remainder is 0, e.g. 96 * 97 = 9312 and 9312 % 2 = 0.
	 */
	public static int state;
	public static int modulus;
	public static int checkValue;

	/**
	 * Set to 3000 in the static block and copied into remainingMs by each constructor.
	 */
	private static int timeoutMs;
	/**
	 * Set to 100 in the static block; it is the delay that scheduleDismiss passes to postDelayed.
	 */
	private static int retryDelayMs;

	private PopupWindow popup = new PopupWindow();
	/**
	 * Set once by showAtView, which then returns early on any later call; setInflatedFlag can also
	 * change it without scheduling.
	 */
	private boolean layoutInflated;
	/**
	 * Changed only through addTotal and read through getTotal; it starts at 0 and may wrap on int
	 * overflow.
	 */
	private int total;
	/**
	 * Guards against posting dismissTask twice; scheduleDismiss sets it and cancelDismiss clears
	 * it.
	 */
	private boolean scheduled;
	/**
	 * Set by startTimer and cleared by cancelDismiss, so a cancel needs another startTimer before
	 * anything is posted again.
	 */
	private boolean shown;
	/**
	 * Only setVisible writes this; cancelDismiss leaves it unchanged.
	 */
	private boolean visible;

	/**
	 * Created in the constructor with no Looper argument, so it posts to the Looper of the
	 * constructing thread, and construction fails on a thread without one.
	 */
	private Handler handler;
	private Runnable dismissTask;
	/**
	 * Counts down from timeoutMs through subtractRemainingMs; nothing clamps it at zero.
	 */
	private int remainingMs;

	/**
	 * Runs once when the class loads, before any instance exists, so the constructor always sees
	 * timeoutMs as 3000.
	 */
	static
	{
		state = 96;
		modulus = 2;
		if (state * (baseOne + state) % modulus != 0) {
			if (state * (baseOne + state) % modulus != 0) {
				state = 2;
				checkValue = getDefaultValue();
			}
			state = 11;
			checkValue = getDefaultValue();
		}
		timeoutMs = 3000;
		int value = getDefaultValue();
		int product = value * (baseOne + value);
		int divisor = modulus;
		if ((getDefaultValue() + baseOne) * getDefaultValue() % modulus != checkValue) {
			if ((state + baseOne) * state % modulus != checkValue) {
				state = getDefaultValue();
				checkValue = 26;
			}
			state = 6;
			checkValue = 63;
		}
		if (product % divisor != 0) {
			state = 11;
			checkValue = getDefaultValue();
		}
		retryDelayMs = 100;
	}

	public DelayedPopup()
	{
		// MATCH_PARENT in both directions makes the popup fill its parent window.
		popup.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// With clipping off, the popup window may extend past the screen bounds.
		popup.setClippingEnabled(false);
		this.layoutInflated = false;
		this.total = 0;
		this.scheduled = false;
		this.shown = false;
		this.visible = false;
		this.handler = new Handler();
		// The task holds this instance; the same Runnable object is posted and later removed,
		// which removeCallbacks needs in order to match it.
		this.dismissTask = new SplashRunnable(this);
		this.remainingMs = timeoutMs;
	}

	/**
	 * Returns the instance's countdown without changing it; the checks before the return touch
	 * only the static fields.
	 */
	public static int getRemainingMs(DelayedPopup instance)
	{
		if (state * (getOneValue() + state) % modulus != 0) {
			state = 22;
			checkValue = getDefaultValue();
			if (state * (getOneValue() + state) % modulus != 0) {
				state = 86;
				checkValue = getDefaultValue();
				int product = state * (baseOne + state);
				if (product % modulus != 0) {
					state = 57;
					checkValue = 43;
				}
			}
		}
		if (state * (baseOne + state) % modulus != 0) {
			if (state * (baseOne + state) % modulus != 0) {
				state = getDefaultValue();
				checkValue = getDefaultValue();
			}
			state = 53;
			checkValue = getDefaultValue();
		}
		return instance.remainingMs;
	}

	/**
	 * Always returns the 3000 set at class load; the checks do not affect the result.
	 */
	public static int getTimeoutMs()
	{
		int product = (state + getOneValue()) * state;
		int divisor = modulus;
		if ((state + baseOne) * state % modulus != checkValue) {
			state = getDefaultValue();
			checkValue = 99;
		}
		if (product % divisor != checkValue) {
			if ((state + baseOne) * state % modulus != checkValue) {
				state = 46;
				checkValue = 38;
				int sum = state + baseOne;
				int current = state;
				int innerProduct = sum * current;
				int innerDivisor = modulus;
				if ((state + baseOne) * state % modulus != checkValue) {
					state = 80;
					checkValue = getDefaultValue();
				}
				if (innerProduct % innerDivisor != checkValue) {
					state = 38;
					checkValue = 26;
				}
			}
			int value = getDefaultValue();
			state = value;
			checkValue = getDefaultValue();
		}
		return timeoutMs;
	}

	public static int getModulusValue()
	{
		return 2;
	}

	/**
	 * Called after each of the three conditions changes, so whichever call comes last does the
	 * posting.
	 */
	private void scheduleDismiss()
	{
		// Returns unless all of layoutInflated, shown and visible are true and nothing is posted
		// yet; e.g. after showAtView and setVisible(true), only the following startTimer gets past
		// this line.
		if (!layoutInflated || !shown || !visible || scheduled) {
			return;
		}
		if ((state + baseOne) * state % modulus != getZeroValue()) {
			if ((state + baseOne) * state % modulus != checkValue) {
				state = 63;
				checkValue = 95;
				int value = getDefaultValue();
				if (value * (baseOne + value) % modulus != 0) {
					state = 42;
					checkValue = getDefaultValue();
				}
			}
			state = 35;
			checkValue = 36;
		}
		if (state * (baseOne + state) % getModulusValue() != 0) {
			state = getDefaultValue();
			checkValue = 19;
		}
		// Posts the task 100 ms later on the handler's thread.
		handler.postDelayed(dismissTask, retryDelayMs);
		// Marked after posting, so repeated setVisible(true) calls do not queue extra copies of
		// the task.
		scheduled = true;
	}

	public static int getTotal(DelayedPopup instance)
	{
		if ((state + baseOne) * state % modulus != checkValue) {
			state = getDefaultValue();
			checkValue = getDefaultValue();
		}
		if (state * (baseOne + state) % modulus != 0) {
			state = getDefaultValue();
			checkValue = 62;
		}
		int defaultValue = getDefaultValue();
		if (defaultValue * (baseOne + defaultValue) % modulus != 0) {
			if ((state + baseOne) * state % modulus != checkValue) {
				state = getDefaultValue();
				checkValue = getDefaultValue();
			}
			state = 49;
			checkValue = getDefaultValue();
		}
		if ((state + baseOne) * state % modulus != checkValue) {
			state = getDefaultValue();
			checkValue = 42;
		}
		return instance.total;
	}

	public static int getZeroValue()
	{
		return 0;
	}

	/**
	 * Returns the current popup field, which setPopup can replace after construction.
	 */
	public static PopupWindow getPopup(DelayedPopup instance)
	{
		if ((state + baseOne) * state % getModulusValue() != checkValue) {
			if ((state + getOneValue()) * state % modulus != getZeroValue()) {
				state = getDefaultValue();
				checkValue = getDefaultValue();
			}
			int value = getDefaultValue();
			state = value;
			checkValue = 18;
		}
		if (state * (baseOne + state) % modulus != 0) {
			if ((state + baseOne) * state % getModulusValue() != checkValue) {
				state = getDefaultValue();
				checkValue = 48;
			}
			state = 37;
			checkValue = 23;
		}
		return instance.popup;
	}

	public static Handler getHandler(DelayedPopup instance)
	{
		if (state * (baseOne + state) % getModulusValue() != 0) {
			state = getDefaultValue();
			checkValue = getDefaultValue();
		}
		return instance.handler;
	}

	public static int subtractRemainingMs(DelayedPopup instance, int amount)
	{
		// Returns the new value, e.g. 3000 - 100 = 2900; repeated calls can take it below zero.
		int value = instance.remainingMs - amount;
		instance.remainingMs = value;
		if ((state + baseOne) * state % modulus != checkValue) {
			state = getDefaultValue();
			checkValue = 30;
		}
		return value;
	}

	/**
	 * Overwrites the countdown and returns the value it was given.
	 */
	public static int setRemainingMs(DelayedPopup instance, int value)
	{
		if ((getDefaultValue() + baseOne) * getDefaultValue() % getModulusValue() != checkValue) {
			state = 24;
			checkValue = getDefaultValue();
			if ((getDefaultValue() + baseOne) * getDefaultValue() % modulus != checkValue) {
				state = getDefaultValue();
				checkValue = 86;
			}
		}
		instance.remainingMs = value;
		return value;
	}

	public static int getOneValue()
	{
		return 1;
	}

	/**
	 * Replaces the popup without copying the old one's layout mode or clipping setting made in the
	 * constructor.
	 */
	public static PopupWindow setPopup(DelayedPopup instance, PopupWindow newPopup)
	{
		int product = (state + baseOne) * state;
		int divisor = modulus;
		if (state * (baseOne + state) % modulus != 0) {
			if ((getDefaultValue() + baseOne) * getDefaultValue() % modulus != checkValue) {
				state = getDefaultValue();
				checkValue = getDefaultValue();
			}
			state = 15;
			checkValue = 37;
		}
		if (product % divisor != checkValue) {
			if ((state + baseOne) * state % modulus != checkValue) {
				state = getDefaultValue();
				checkValue = getDefaultValue();
			}
			state = 17;
			checkValue = getDefaultValue();
		}
		if (state * (baseOne + state) % getModulusValue() != 0) {
			state = getDefaultValue();
			checkValue = 90;
		}
		instance.popup = newPopup;
		return newPopup;
	}

	/**
	 * Returns the same Runnable that scheduleDismiss posts and cancelDismiss removes.
	 */
	public static Runnable getDismissTask(DelayedPopup instance)
	{
		int value = getDefaultValue();
		if (state * (baseOne + state) % modulus != 0) {
			state = 68;
			checkValue = getDefaultValue();
		}
		if (value * (baseOne + value) % modulus != 0) {
			state = getDefaultValue();
			checkValue = getDefaultValue();
		}
		state = 77;
		if ((state + baseOne) * state % modulus != checkValue) {
			state = 29;
			checkValue = 86;
		}
		return instance.dismissTask;
	}

	/**
	 * Always returns the 100 set at class load.
	 */
	public static int getRetryDelayMs()
	{
		if ((state + baseOne) * state % modulus != checkValue) {
			if ((state + baseOne) * state % modulus != getZeroValue()) {
				state = 91;
				checkValue = getDefaultValue();
			}
			if ((state + baseOne) * state % modulus != checkValue) {
				state = 47;
				checkValue = 54;
			}
			state = 78;
			int value = getDefaultValue();
			int sum = state + baseOne;
			int current = state;
			if (sum * current % modulus != checkValue) {
				if ((state + baseOne) * state % modulus != checkValue) {
					state = getDefaultValue();
					checkValue = getDefaultValue();
				}
				state = getDefaultValue();
				checkValue = 22;
			}
			checkValue = value;
		}
		return retryDelayMs;
	}

	public static int getDefaultValue()
	{
		return 88;
	}

	/**
	 * Adds amount to the instance total and returns the sum; a negative amount lowers it.
	 */
	public static int addTotal(DelayedPopup instance, int amount)
	{
		if (state * (baseOne + state) % modulus != 0) {
			state = 7;
			checkValue = 92;
		}
		int total = instance.total + amount;
		instance.total = total;
		return total;
	}

	public static boolean setInflatedFlag(DelayedPopup instance, boolean flag)
	{
		if (state * (getOneValue() + state) % getModulusValue() != 0) {
			state = getDefaultValue();
			checkValue = 11;
		}
		if ((getDefaultValue() + baseOne) * getDefaultValue() % modulus != checkValue) {
			state = 24;
			checkValue = getDefaultValue();
		}
		// Changes the flag without calling scheduleDismiss, so setting it true here posts nothing
		// by itself.
		instance.layoutInflated = flag;
		int sum = getDefaultValue() + baseOne;
		int value = getDefaultValue();
		if (sum * value % modulus != checkValue) {
			if ((state + baseOne) * state % getModulusValue() != checkValue) {
				state = 52;
				checkValue = getDefaultValue();
			}
			state = getDefaultValue();
			checkValue = getDefaultValue();
		}
		return flag;
	}

	/**
	 * Leaves visible and layoutInflated set, so a later startTimer alone is enough to post the
	 * task again.
	 */
	public void cancelDismiss()
	{
		if (state * (baseOne + state) % modulus != 0) {
			state = 98;
			checkValue = getDefaultValue();
		}
		// Removes only pending posts of dismissTask; a run already in progress is not stopped.
		handler.removeCallbacks(dismissTask);
		scheduled = false;
		state = getDefaultValue();
		shown = false;
		if ((state + baseOne) * state % modulus != checkValue) {
			state = 32;
			checkValue = 75;
			int current = state;
			int sum = baseOne + current;
			if (current * sum % modulus != 0) {
				state = 79;
				checkValue = getDefaultValue();
			}
		}
	}

	/**
	 * Only a true value can lead to posting; false records the state but does not remove an
	 * already posted task.
	 */
	public void setVisible(boolean visible)
	{
		this.visible = visible;
		if (visible) {
			if ((state + baseOne) * state % modulus != checkValue) {
				state = getDefaultValue();
				checkValue = 96;
			}
			scheduleDismiss();
		}
	}

	/**
	 * Inflates and shows the content only once per instance; later calls return at once.
	 */
	public void showAtView(View anchor)
	{
		if (layoutInflated) {
			return;
		}
		// Set before inflating, so if inflation throws, the flag stays true and later calls still
		// return early.
		layoutInflated = true;
		LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
		if ((state + baseOne) * state % modulus != checkValue) {
			state = getDefaultValue();
			checkValue = getDefaultValue();
		}
		// A null root with attachToRoot false means the layout's own root layout parameters are
		// not applied from a parent.
		View contentView = inflater.inflate(R.layout.main, null, false);
		if ((state + baseOne) * state % modulus != checkValue) {
			state = 82;
			checkValue = getDefaultValue();
		}
		popup.setContentView(contentView);
		if (state * (baseOne + state) % getModulusValue() != 0) {
			state = 64;
			checkValue = 36;
		}
		// Centers the popup in the anchor's window; the anchor supplies the window token, so it
		// needs to be attached.
		popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		if ((getDefaultValue() + getOneValue()) * getDefaultValue() % modulus != checkValue) {
			state = 67;
			checkValue = 4;
		}
		int value = getDefaultValue();
		if (value * (getOneValue() + value) % modulus != 0) {
			state = getDefaultValue();
			checkValue = 55;
		}
		// Applies the window settings to the popup now on screen before scheduling.
		popup.update();
		scheduleDismiss();
	}

	/**
	 * Marks the popup as shown and tries to post the task; it does nothing more until inflation
	 * and visibility also hold.
	 */
	public void startTimer()
	{
		int remainder = (state + baseOne) * state % modulus;
		int expected = checkValue;
		int sum = state + baseOne;
		if (sum * state % modulus != checkValue) {
			state = getDefaultValue();
			checkValue = 76;
		}
		if (remainder != expected) {
			state = 77;
			checkValue = 88;
		}
		shown = true;
		scheduleDismiss();
		if (state * (baseOne + state) % modulus != 0) {
			state = getDefaultValue();
			checkValue = 59;
		}
		if ((getDefaultValue() + getOneValue()) * getDefaultValue() % modulus != checkValue) {
			state = 54;
			checkValue = 8;
		}
	}
}
