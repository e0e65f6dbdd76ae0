/*
 * Provides a text step that lowers every character code by twice the key and returns a new string
 * of equal length. The constructor, the start of each call and every loop pass update static
 * counters shared across instances, but no branch feeds back into the characters produced.
 */
package app.billing;

public class ShuffleStep extends Step {
    public ShuffleStep() {
        super();
        // State counters only; they never influence the decoded text.
        int current = counterState;
        switch (current * (guardValue + current) % getDivisorValue()) {
            case 0:
                break;
            default:
                counterState = getStepCount();
                referenceValue = 50;
        }
        int step = getStepCount();
        switch (step * (guardValue + step) % modulusValue) {
            case 0:
                break;
            default:
                referenceValue = getStepCount();
        }
    }

    public static int referenceValue;
    public static int counterState = 85;
    public static int guardValue = 1;
    public static int modulusValue = 2;

    @Override
    public String transformText(String text, char key) {
        // With the defaults, (85 + 1) * 85 % 2 = 0 equals referenceValue 0, so this block is
        // skipped.
        if ((counterState + guardValue) * counterState % modulusValue != referenceValue) {
            counterState = 8;
            if ((counterState + guardValue) * counterState % modulusValue != referenceValue) {
                counterState = 45;
                referenceValue = getStepCount();
            }
            switch (counterState * (guardValue + counterState) % modulusValue) {
                case 0:
                    break;
                default:
                    counterState = 36;
                    referenceValue = getStepCount();
            }
            referenceValue = 60;
            switch (counterState * (guardValue + counterState) % modulusValue) {
                case 0:
                    break;
                default:
                    counterState = getStepCount();
                    referenceValue = getStepCount();
            }
        }
        // Each character is shifted down by twice the key.
        char[] inputChars = text.toCharArray();
        char[] outputChars = new char[inputChars.length];
        for (int i = 0; i < inputChars.length; i++) {
            // The difference is narrowed to char and wraps modulo 65536: 'D' (68) with key 1 gives
            // 66, 'B', and a code below 2 * key wraps to near 0xFFFF.
            outputChars[i] = (char) (inputChars[i] - key - key);
            switch (counterState * (guardValue + counterState) % modulusValue) {
                case 0:
                    break;
                default:
                    counterState = 63;
                    referenceValue = getStepCount();
            }
        }
        return new String(outputChars);
    }

    public static int getDivisorValue() {
        return 2;
    }

    public static int getStepCount() {
        return 57;
    }
}
