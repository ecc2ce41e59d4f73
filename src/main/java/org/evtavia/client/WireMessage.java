/*
 * Read access to an encoded message's header, id, type, payload and lengths; several getters can
 * throw WireException.
 */
package org.evtavia.client;

public interface WireMessage {
    byte[] getHeaderBytes() throws WireException;

    int getMessageId() throws WireException;

    int getType();

    byte[] getPayload() throws WireException;

    int getRemainingLength();

    int getHeaderLength();
}
