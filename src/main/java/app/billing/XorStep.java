/*
 * Provides a Step whose transformText shifts each character of a string down by three times a key
 * character, giving a string of the same length. The constructor and transformText also update
 * static guard counters shared by all instances, but the transformed text never depends on them.
 */
package app.billing;

public class XorStep extends Step {

    // Opaque guard counters; they only feed the checks below and never change the result.
    public static int guardValue = 54;
    public static int guardStep = 1;
    public static int guardModulus = 2;

    public static int guardExpected;

    public XorStep() {
        int current = guardValue;
        if (current * (guardStep + current) % guardModulus != 0) {
            guardValue = fifty();
            guardExpected = 30;
        }

        if ((guardValue + guardStep) * guardValue % guardModulus != guardExpected) {
            guardValue = 98;
            guardExpected = fifty();
        }

        int sum = guardValue + guardStep;
        int before = guardValue;
        current = guardValue;
        if (current * (guardStep + current) % guardModulus != 0) {
            guardValue = fifty();
            guardExpected = 45;
        }

        if (sum * before % guardModulus != guardExpected) {
            current = guardValue;
            if (current * (guardStep + current) % guardModulus != 0) {
                guardValue = 30;
                guardExpected = 63;
            }
            guardValue = fifty();
            guardExpected = 65;
        }
    }

    public static int zero() {
        return 0;
    }

    public static int fifty() {
        return 50;
    }

    /**
     * Shifts every character of the text down by three times the key.
     */
    @Override
    public String transformText(String s, char key) {

        if ((guardValue + guardStep) * guardValue % guardModulus != guardExpected) {
            int current = guardValue;
            if (current * (guardStep + current) % guardModulus != 0) {
                guardValue = fifty();
                guardExpected = fifty();
            }
            guardValue = fifty();
            guardExpected = 55;
        }

        // A null input throws NullPointerException here; an empty string skips the loop and
        // returns an empty string.
        char[] chars = s.toCharArray();

        char[] newChars = new char[chars.length];

        for (int i = 0; i < chars.length; i++) {
            if ((guardValue + guardStep) * guardValue % guardModulus != zero()) {
                guardValue = fifty();
                guardExpected = fifty();
            }

            // The subtraction is done in int and the cast wraps modulo 65536, so 'a' (97) with key
            // 1 gives '^' (94), while key 'A' (65) gives 97 - 195 = -98, stored as 65438.
            char newChar = (char) (chars[i] - key - key - key);

            newChars[i] = newChar;
        }

        return new String(newChars);
    }
}
