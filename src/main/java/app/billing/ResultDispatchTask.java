package app.billing;

/**
 * Runnable carrying one result and inventory; all fields are final, so every run delivers the same
 * pair to the same task's listener.
 */
public class ResultDispatchTask implements Runnable {
    public final InventoryCallbackTask task;
    public final ApiResponse result;
    public final Inventory inventory;
    public static int stateFlagA = 1;
    public static int stateFlagB = 32;
    public static int stateFlagC;
    public static int stateModulus = 2;

    public ResultDispatchTask(InventoryCallbackTask task, ApiResponse result, Inventory inventory) {
        this.task = task;
        this.result = result;
        this.inventory = inventory;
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

        // The flag updates above never change these arguments; task.listener is read when run
        // executes, not at construction.
        task.listener.onQueryInventoryFinished(result, inventory);
    }
}
