/*
 * Binds a client id to a callback. publish wraps each message in a PublishOperation tagged with
 * that id and returns whatever token the callback's send produces.
 */
package org.evtavia.client;

import org.evtavia.client.internal.ClientCallbackBase;
import org.evtavia.client.internal.wire.PublishOperation;

public class Client {
    private ClientCallbackBase callback;
    private String clientId;


    /**
     * Package-private, so clients are created only from inside org.evtavia.client.
     */
    Client(String clientId, ClientCallbackBase callback) {
        this.callback = callback;
        this.clientId = clientId;
    }

    private PublishOperation buildMessage(Message message) {
        return new PublishOperation(getClientId(), message);
    }

    public String getClientId() {
        return this.clientId;
    }

    public Token publish(Message message) throws ClientException {
        return  callback.send(buildMessage(message));
    }

    @Override
    public String toString() {
        // Gives only the client id, so log output names the client.
        return getClientId();
    }
}
