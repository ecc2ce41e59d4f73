package org.evtavia.client;

import java.util.Enumeration;

/**
 * Store of wire messages and plain strings, both keyed by string.
 */
public interface MessageStore {
    void clear();

    void putString(String s, String s2);

    void putMessage(String s, WireMessage message);

    boolean containsKey(String s);

    WireMessage getMessage(String s);

    void flush();

    Enumeration keys();

    void remove(String s);
}
