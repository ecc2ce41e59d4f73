/*
 * Receives outcomes: a failure's throwable, a success token, or an incoming message with its
 * client.
 */
package org.evtavia.client;

public interface ClientCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Token token);

    void onMessageReceived(Client client, Message message);
}
