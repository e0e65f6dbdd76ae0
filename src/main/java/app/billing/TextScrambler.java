package app.billing;

/**
 * Reader of the program's hidden strings. The text is handed back as it is given:
 * nothing here decodes it.
 */
public final class TextScrambler {

    private TextScrambler() {
    }

    public static String translate(String text, char first, char second) {
        return text;
    }

    public static String translate(String text, char first, char second, char third) {
        return text;
    }

    public static String translateRange(String text, char first, char second, char third) {
        return text;
    }

    public static String translateCompact(String text, char first, char second) {
        return text;
    }
}
