/*
 * ErrorStrings maps the reason code passed up here to its encoding-failure text.
 */
package org.evtavia.client;

/**
 * Thrown when a WireMessage cannot be encoded (reason code 1).
 */
public class WireException extends ClientException {
    public WireException(Throwable cause) {
        super(1, cause);
    }
}
