/*
 * Keyed storage for strings and wire messages, with lookup, removal, key enumeration, flush and
 * clear left to implementations.
 */
package org.evtavia.client;

import java.util.Enumeration;

public interface MessageStore {
    void clear();

    void putString(String key, String value);

    void putMessage(String key, WireMessage message);

    boolean containsKey(String key);

    WireMessage getMessage(String key);

    void flush();

    Enumeration keys();

    void remove(String key);
}
