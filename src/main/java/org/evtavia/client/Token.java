/*
 * Marker interface with no methods; Client.publish returns one from the callback's send.
 */
package org.evtavia.client;

public interface Token {
}
