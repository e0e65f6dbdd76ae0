/*
 * Overrides replaceChar to return a new string, the same length as the text, built from shifted
 * code units.
 */
package app.billing;

public class CharShifter extends CharReplacer {

    // Shifts every character down by the sum of both offsets
    @Override
    public String replaceChar(final String text, final char first, final char second) {

        final char[] chars = text.toCharArray();
        final char[] shiftedChars = new char[chars.length];

        int shifted;
        for (int i = 0; i < chars.length; i++) {
            shifted = chars[i] - first - second;
            shiftedChars[i] = (char) shifted;
        }

        return new String(shiftedChars);
    }
}
