package app.billing;

/** Posted once the splash has ended: frees what the splash frames held. */
public class GcRunner implements Runnable {

    public final SplashRunnable splash;

    public GcRunner(SplashRunnable splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        System.gc();
    }
}
