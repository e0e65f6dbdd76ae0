/*
 * Holds two public string constants, EMPTY_VALUE and EMPTY_KEY, for billing code.
 */
package app.billing;

public final class StringConstants {

    public static final String EMPTY_VALUE = "";

    public static final String EMPTY_KEY = "";

}
