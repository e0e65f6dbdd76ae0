/*
 * Checked exception for the analytics library, created either with no message or with a
 * caller-supplied message.
 */
package com.evtetec.data.analytics.Exception;

public class CTOException extends Exception {

    private static final long serialVersionUID = -1668131277562577016L;

    public CTOException() {
        super();
    }

    public CTOException(String message) {
        super(message);
    }

}
