/*
 * Exception holding a numeric reason code and an optional cause kept in its own field. The message
 * text is looked up in ErrorStrings by that code.
 */
package org.evtavia.client;

public class ClientException extends Exception {
    private int errorCode;
    private Throwable cause;


    public ClientException(int reasonCode) {
        this.errorCode = reasonCode;
    }

    public ClientException(int reasonCode, Throwable cause) {
        this.errorCode = reasonCode;
        this.cause = cause;
    }

    /**
     * A cause with no reason code gets code 0.
     */
    public ClientException(Throwable cause) {
        this.errorCode = 0;
        this.cause = cause;
    }


    @Override
    public Throwable getCause() {
        return this.cause;
    }

    @Override
    public String getMessage() {
        return org.evtavia.client.internal.ErrorStrings.getMessage(this.errorCode);
    }

    @Override
    public String toString() {
        // The format is the message, then the code in parentheses, such as "(3)", then " - " and
        // the cause's toString when a cause is set.
        String result = getMessage() + " (" + this.errorCode +")";

        if (this.cause != null) {
            result = result + " - " + this.cause.toString();
        }

        return result;
    }
}
