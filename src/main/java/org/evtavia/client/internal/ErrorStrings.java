/*
 * Looks reason codes up in a fixed array: 0 and 1 have texts, and any other code, negative
 * included, gets a generic text instead of an exception.
 */
package org.evtavia.client.internal;

/**
 * Message texts for the ClientException reason codes.
 */
public class ErrorStrings {
    private static final String[] MESSAGES = {"Unexpected error", "Message could not be encoded"};

    public static String getMessage(int reasonCode) {
        return reasonCode >= 0 && reasonCode < MESSAGES.length ? MESSAGES[reasonCode] : "Unknown error";
    }
}
