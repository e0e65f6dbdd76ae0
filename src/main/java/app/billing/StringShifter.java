/*
 * A Step subclass whose text transform shifts every character of the input upward by twice the
 * given offset. transformText copies the characters one by one into a new array and builds the
 * result from it. The public static integers are read and rewritten along the way, but they never
 * feed into the output characters.
 */
package app.billing;

public class StringShifter extends Step
{
    public static int stateIndex = 9;
    public static int stateStep2 = 1;
    public static int modulus2 = 2;
    public static int stateFlag2;

    public StringShifter() {
        super();
    }

    public static int zeroValue() {
        return 0;
    }

    public static int twoValue() {
        return 2;
    }

    public static int fifteenValue() {
        return 15;
    }

    @Override
    public String transformText(String s, char c) {
        char[] charArray = s.toCharArray();
        char[] array = new char[charArray.length];
        int i = 0;
        // The static state updates are opaque bookkeeping; they do not change the result.
        int index = stateIndex;
        if (index * (stateStep2 + index) % modulus2 != 0) {
            stateIndex = fifteenValue();
            stateFlag2 = fifteenValue();
        }
        while (true) {
            index = stateIndex;
            if (index * (stateStep2 + index) % modulus2 != 0) {
                stateIndex = fifteenValue();
                stateFlag2 = 1;
            }
            if (i >= charArray.length) {
                return new String(array);
            }
            if ((stateIndex + stateStep2) * stateIndex % modulus2 != zeroValue()) {
                stateIndex = fifteenValue();
                stateFlag2 = 4;
            }
            char current = charArray[i];
            if ((stateIndex + stateStep2) * stateIndex % modulus2 != stateFlag2) {
                if ((stateIndex + stateStep2) * stateIndex % modulus2 != stateFlag2) {
                    stateIndex = fifteenValue();
                    stateFlag2 = fifteenValue();
                }
                stateIndex = fifteenValue();
                stateFlag2 = fifteenValue();
            }
            // The sum is computed as an int, and the cast keeps its low 16 bits, so values past
            // 65535 wrap around; for example, 65535 + 1 + 1 becomes 1.
            array[i] = (char) (current + c + c);
            i++;
        }
    }
}
