/*
 * Static helpers that each take a string plus two or three chars. Every one returns the text
 * argument unchanged and ignores the chars.
 */
package app.billing;

/**
 * Reader of the program's hidden strings. The text is handed back as it is given:
 * nothing here decodes it.
 */
public final class StringDecoder {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private StringDecoder() {
    }

    /**
     * Returns text as it is: a null text gives null, and the chars have no effect.
     */
    public static String decode(String text, char first, char second) {
        return text;
    }

    public static String decode(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeExtended(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeRange(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeRanges(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeShifted(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeStr(String text, char first, char second) {
        return text;
    }

    public static String decodeStrWide(String text, char first, char second, char third) {
        return text;
    }

    public static String decodeText(String text, char first, char second) {
        return text;
    }

    public static String decodeTextWide(String text, char first, char second, char third) {
        return text;
    }

    /**
     * Like the others, returns text unchanged; its three chars are unused.
     */
    public static String decodeWithSeed(String text, char first, char second, char third) {
        return text;
    }
}
