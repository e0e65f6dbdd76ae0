/*
 * Abstract base for text transformations that subclasses implement through transformText. Its
 * constructor only works through exception paths and adjusts static counters shared by every
 * instance. Each construction throws and discards a NullPointerException. It then throws an
 * ArithmeticException and a second NullPointerException, and returns from the innermost catch
 * after one more parity check.
 */
package app.billing;

public abstract class Step {
    public static int primaryCounter = 37;
    public static int secondaryCounter = 1;
    public static int modulus = 2;
    public static int targetValue;

    public Step() {
        // With the start values 37 and 1 and the default targetValue 0, (37+1)*37 = 1406 leaves
        // remainder 0, so no field changes.
        if ((primaryCounter + secondaryCounter) * primaryCounter % modulus != targetValue) {
            primaryCounter = 53;
            targetValue = 35;
        }

        // Dereferencing null throws a NullPointerException. It is caught and dropped and touches
        // no counter.
        try {
            String nothing = null;
            nothing.length();
        } catch (Exception e) {
        }

        int dividend = 2;
        while (true) {
            try {
                // Always throws, so construction ends in the catch branch.
                dividend /= 0;
            } catch (Exception e) {
                // The cast null fails on the first pass, so this catch makes the final check and
                // returns.
                try {
                    while (true) ((String) null).length();
                } catch (Exception e2) {
                    if ((primaryCounter + secondaryCounter) * primaryCounter % modulus != targetValue) {
                        primaryCounter = 64;
                        targetValue = 67;
                        // After primaryCounter becomes 64, 64*65 = 4160 is even, so case 0 is
                        // taken and targetValue keeps 67.
                        switch (primaryCounter * (getUnit() + primaryCounter) % getDivisor()) {
                            case 0:
                                break;

                            default:
                                primaryCounter = 7;
                                targetValue = 47;
                                break;
                        }
                    }
                    return;
                }
            }

            if ((primaryCounter + secondaryCounter) * primaryCounter % modulus != targetValue) {
                primaryCounter = 28;
                targetValue = getOffset();
            }
        }
    }

    /**
     * Subclasses define the result. The base class sets no rule on the string or character.
     */
    public abstract String transformText(String _data, char _ch);

    public static int getUnit() {
        return 1;
    }

    public static int getOffset() {
        return 33;
    }

    public static int getDivisor() {
        return 2;
    }
}
