package app.billing;

import android.widget.ViewAnimator;

import com.evtetec.infinity.R;

/**
 * Ciclo de Animação
 * Classe que troca os frames da animação de abertura.
 */
public class SplashRunnable implements Runnable {

    public final SplashScreen hideProgressBarOnThread;

    public SplashRunnable(SplashScreen inactivity1) {
        hideProgressBarOnThread = inactivity1;
    }

    /**
     * Each tick takes one period off the countdown; the frame changes only once it reaches zero or
     * below.
     */
    public void run() {
        boolean flag = true;
        SplashScreen.subtractMillisUntilSplashFinished(hideProgressBarOnThread, SplashScreen.getMillisPerSplash());

        if (SplashScreen.getMillisUntilSplashFinished(hideProgressBarOnThread) <= 0) {
            SplashScreen.addSplashFrameNumber(hideProgressBarOnThread, 1);
            ViewAnimator viewanimator = (ViewAnimator) SplashScreen.getLoadingPopup(hideProgressBarOnThread).getContentView().findViewById(R.id.splashViewAnimator);
            // Compared after incrementing: with 3 child views, counts 1 and 2 show the next view
            // and 3 ends the splash.
            if (SplashScreen.getSplashFrameNumber(hideProgressBarOnThread) < viewanimator.getChildCount()) {
                viewanimator.showNext();
                // Restarts the countdown so the new frame stays for the timeout.
                SplashScreen.setMillisUntilSplashFinished(hideProgressBarOnThread, SplashScreen.getTimeoutMs());
            } else {
                SplashScreen.postReflect(hideProgressBarOnThread, false);
                SplashScreen.getLoadingPopup(hideProgressBarOnThread).dismiss();

                SplashScreen.setLoadingPopup(hideProgressBarOnThread, null);

                System.gc();

                SplashScreen.getHandler(hideProgressBarOnThread).postDelayed(new GcRunner(this), SplashScreen.getMillisPerSplash());
                // Keeps the tick from rescheduling itself after the splash ends.
                flag = false;
            }
        }

        // Schedule the next frame unless the splash has finished
        if (flag) {
            SplashScreen.getHandler(hideProgressBarOnThread).postDelayed(SplashScreen.getHideProgressBarOnThread(hideProgressBarOnThread), SplashScreen.getMillisPerSplash());
        }
    }

}
