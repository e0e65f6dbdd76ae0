package app.billing;

import android.widget.ViewAnimator;

import com.evtetec.infinity.R;

/**
 * Ciclo de Animação
 * Classe que troca os frames da animação de abertura.
 */
public class SplashRunnable implements Runnable {

    public final DelayedPopup hideProgressBarOnThread;

    public SplashRunnable(DelayedPopup inactivity1) {
        hideProgressBarOnThread = inactivity1;
    }

    /**
     * Each tick takes one period off the countdown; the frame changes only once it reaches zero or
     * below.
     */
    public void run() {
        boolean flag = true;
        DelayedPopup.subtractRemainingMs(hideProgressBarOnThread, DelayedPopup.getRetryDelayMs());

        if (DelayedPopup.getRemainingMs(hideProgressBarOnThread) <= 0) {
            DelayedPopup.addTotal(hideProgressBarOnThread, 1);
            ViewAnimator viewanimator = (ViewAnimator) DelayedPopup.getPopup(hideProgressBarOnThread).getContentView().findViewById(R.id.splashViewAnimator);
            // Compared after incrementing: with 3 child views, counts 1 and 2 show the next view
            // and 3 ends the splash.
            if (DelayedPopup.getTotal(hideProgressBarOnThread) < viewanimator.getChildCount()) {
                viewanimator.showNext();
                // Restarts the countdown so the new frame stays for the timeout.
                DelayedPopup.setRemainingMs(hideProgressBarOnThread, DelayedPopup.getTimeoutMs());
            } else {
                DelayedPopup.setInflatedFlag(hideProgressBarOnThread, false);
                DelayedPopup.getPopup(hideProgressBarOnThread).dismiss();

                DelayedPopup.setPopup(hideProgressBarOnThread, null);

                System.gc();

                DelayedPopup.getHandler(hideProgressBarOnThread).postDelayed(new GcRunner(this), DelayedPopup.getRetryDelayMs());
                // Keeps the tick from rescheduling itself after the splash ends.
                flag = false;
            }
        }

        // Schedule the next frame unless the splash has finished
        if (flag) {
            DelayedPopup.getHandler(hideProgressBarOnThread).postDelayed(DelayedPopup.getDismissTask(hideProgressBarOnThread), DelayedPopup.getRetryDelayMs());
        }
    }

}
