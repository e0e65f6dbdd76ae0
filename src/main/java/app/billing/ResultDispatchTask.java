package app.billing;

/**
 * Runnable carrying one tag and page store; all fields are final, so every run delivers the same
 * pair to the same holder.
 */
public class ResultDispatchTask implements Runnable {
    public final InventoryCallbackTask holder;
    public final ApiResponse request;
    public final Inventory callback;
    public static int stateFlagA = 1;
    public static int stateFlagB = 32;
    public static int stateFlagC;
    public static int stateModulus = 2;

    public ResultDispatchTask(InventoryCallbackTask task, ApiResponse tag, Inventory snapshot) {
        this.holder = task;
        this.request = tag;
        this.callback = snapshot;
    }

    public static int constFiftyOne() {
        return 51;
    }

    @Override
    public void run() {
        if ((stateFlagB + stateFlagA) * stateFlagB % stateModulus != stateFlagC) {
            if (stateFlagB * (stateFlagA + stateFlagB) % stateModulus != 0) {
                stateFlagB = constFiftyOne();
                stateFlagC = 58;
            }
            stateFlagB = 15;
            stateFlagC = 62;
        }

        if ((stateFlagB + stateFlagA) * stateFlagB % stateModulus != stateFlagC) {
            stateFlagB = 10;
            stateFlagC = 91;
            if (stateFlagB * (stateFlagA + stateFlagB) % stateModulus != 0) {
                stateFlagB = constFiftyOne();
                stateFlagC = constFiftyOne();
            }
        }

        // The flag updates above never change these arguments; holder.listener is read when run
        // executes, not at construction.
        holder.listener.onQueryInventoryFinished(request, callback);
    }
}
