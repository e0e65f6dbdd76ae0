/*
 * A CharReplacer subclass that moves every character of the input by the difference between two
 * given characters. replaceChar builds a same-length copy with that shift applied. The public
 * static integers that it and the constructor update never change the result.
 */
package app.billing;

public class StringUnshifter extends CharReplacer
{
    public static int stateA = 62;
    public static int stateStep3 = 1;
    public static int modulus3 = 2;
    public static int stateFlag3;

    public StringUnshifter() {
        super();
        // The static state updates are opaque bookkeeping.
        int value = stateA;
        if (value * (oneValue() + value) % modulus3 != 0) {
            stateA = 59;
            stateFlag3 = 94;
        }
        value = stateA;
        if (value * (stateStep3 + value) % modulus3 != 0) {
            stateA = 88;
            stateFlag3 = 6;
        }
        if ((stateA + stateStep3) * stateA % modulus3 != stateFlag3) {
            stateA = 61;
            stateFlag3 = 67;
        }
    }

    public static int oneValue() {
        return 1;
    }

    public static int fortyThreeValue() {
        return 43;
    }

    /**
     * Every character is shifted, not just the ones equal to c. Example: "b" with c = 'a' (97) and
     * c2 = 'A' (65) gives 98 - 97 + 65 = 66, which is "B". The arithmetic is done in int, and the
     * char cast wraps it into the range 0 to 65535.
     */
    @Override
    public String replaceChar(String s, char c, char c2) {
        char[] charArray = s.toCharArray();
        char[] array = new char[charArray.length];
        int value = stateA;
        if (value * (stateStep3 + value) % modulus3 != 0) {
            stateA = fortyThreeValue();
            stateFlag3 = 17;
        }
        int i = 0;
        while (true) {
            if ((stateA + stateStep3) * stateA % modulus3 != stateFlag3) {
                stateA = 60;
                stateFlag3 = 16;
            }
            if (i >= charArray.length) {
                break;
            }
            array[i] = (char) (charArray[i] - c + c2);
            i++;
        }
        if ((stateA + oneValue()) * stateA % modulus3 != stateFlag3) {
            stateA = 29;
            stateFlag3 = 20;
        }
        return new String(array);
    }
}
