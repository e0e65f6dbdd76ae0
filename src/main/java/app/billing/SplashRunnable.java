/*
 * Advances the opening animation one tick per run: each tick subtracts the retry delay from the
 * popup's remaining time. When that reaches zero or below, the frame counter goes up by one. The
 * next animator child is then shown and the timer reset to the timeout. Once the counter reaches
 * the child count, the popup is dismissed and cleared and ticking stops.
 */
package app.billing;

import android.widget.ViewAnimator;

import com.evtetec.infinity.R;

/**
 * Ciclo de Animação
 * Classe que troca os frames da animação de abertura.
 */
public class SplashRunnable implements Runnable {

    public final DelayedPopup splash;

    public SplashRunnable(DelayedPopup splash) {
        this.splash = splash;
    }

    public void run() {
        boolean keepTicking = true;
        DelayedPopup.subtractRemainingMs(splash, DelayedPopup.getRetryDelayMs());

        if (DelayedPopup.getRemainingMs(splash) <= 0) {
            DelayedPopup.addTotal(splash, 1);
            ViewAnimator viewAnimator = (ViewAnimator) DelayedPopup.getPopup(splash).getContentView().findViewById(R.id.splashViewAnimator);
            // The counter is compared with the child count only after it is incremented, so with
            // three children the first two expiries advance frames and the third ends the splash.
            if (DelayedPopup.getTotal(splash) < viewAnimator.getChildCount()) {
                viewAnimator.showNext();
                DelayedPopup.setRemainingMs(splash, DelayedPopup.getTimeoutMs());
            } else {
                DelayedPopup.setInflatedFlag(splash, false);
                DelayedPopup.getPopup(splash).dismiss();

                DelayedPopup.setPopup(splash, null);

                System.gc();

                // Replaces the regular tick; keepTicking is cleared so no further frame is
                // scheduled.
                DelayedPopup.getHandler(splash).postDelayed(new GcRunner(this), DelayedPopup.getRetryDelayMs());
                keepTicking = false;
            }
        }

        // Schedule the next frame unless the splash has finished
        if (keepTicking) {
            DelayedPopup.getHandler(splash).postDelayed(DelayedPopup.getDismissTask(splash), DelayedPopup.getRetryDelayMs());
        }
    }

}
