package app.billing;

public class CharShifter extends CharReplacer {

    // Shifts every character down by the sum of both offsets
    @Override
    public String replaceChar(final String aToEncryptString, final char aLetterFrom, final char aLetterTo) {

        final char[] aToEncryptChars = aToEncryptString.toCharArray();
        final char[] aToEncryptEncrypted = new char[aToEncryptChars.length];

        int intChar;
        for (int i = 0; i < aToEncryptChars.length; i++) {
            intChar = aToEncryptChars[i] - aLetterFrom - aLetterTo;
            aToEncryptEncrypted[i] = (char) intChar;
        }

        return new String(aToEncryptEncrypted);
    }
}
