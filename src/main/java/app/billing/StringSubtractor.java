/*
 * A Step subclass whose text transform subtracts the given offset from every character and returns
 * a new string of the same length. The constructor and transformText both run chains of modulo
 * checks over the public static integers and may overwrite them. These values are never used in
 * computing the output characters.
 */
package app.billing;

public class StringSubtractor extends Step
{
    public static int stepOne = 1;
    public static int flagState;
    public static int modulus4 = 2;
    public static int stateValue = 44;

    /**
     * Apart from the superclass constructor, construction touches just the shared static fields,
     * so no per-instance state differs between instances.
     */
    public StringSubtractor() {
        super();
        // The static state updates are opaque bookkeeping.
        int sum = stateValue + oneValue2();
        if (sum * stateValue % modulus4 != flagState) {
            if ((stateValue + oneValue2()) * stateValue % modulus4 != flagState) {
                stateValue = fortyTwoValue();
                flagState = 9;
            }
            stateValue = fortyTwoValue();
            flagState = 9;
            int next = stateValue + stepOne;
            int current = stateValue;
            if ((stateValue + stepOne) * stateValue % modulus4 != zeroValue2()) {
                stateValue = 19;
                flagState = 95;
            }
            if (next * current % modulus4 != flagState) {
                stateValue = 35;
                flagState = fortyTwoValue();
            }
        }
        int value = stateValue;
        if (value * (stepOne + value) % modulus4 != 0) {
            stateValue = 99;
            flagState = fortyTwoValue();
        }
    }

    public static int oneValue2() {
        return 1;
    }

    public static int fortyTwoValue() {
        return 42;
    }

    public static int zeroValue2() {
        return 0;
    }

    @Override
    public String transformText(String s, char c) {
        int value = fortyTwoValue();
        if (value * (stepOne + value) % modulus4 != 0) {
            stateValue = 93;
            flagState = fortyTwoValue();
        }
        char[] charArray = s.toCharArray();
        char[] array = new char[charArray.length];
        int i = 0;
        while (true) {
            if ((stateValue + stepOne) * stateValue % modulus4 != flagState) {
                int current = stateValue;
                if (current * (stepOne + current) % modulus4 != 0) {
                    stateValue = 43;
                    flagState = fortyTwoValue();
                }
                stateValue = fortyTwoValue();
                flagState = 28;
            }
            int length = charArray.length;
            if ((stateValue + stepOne) * stateValue % modulus4 != flagState) {
                stateValue = 64;
                flagState = fortyTwoValue();
            }
            if (i < length) {
                // The int difference is cast to char, so results below zero wrap: 'a' (97) minus c
                // = 'b' (98) gives -1, which becomes 65535.
                array[i] = (char) (charArray[i] - c);
                i++;
                continue;
            }
            return new String(array);
        }
    }
}
