/*
 * Single abstract send step; a subclass decides how a PublishOperation goes out and reports
 * failure by throwing ClientException.
 */
package org.evtavia.client.internal;

import org.evtavia.client.ClientException;
import org.evtavia.client.Token;
import org.evtavia.client.internal.wire.PublishOperation;

/**
 * The transport behind a Client: sends each PublishOperation and returns its token.
 */
public abstract class ClientCallbackBase {
    public abstract Token send(PublishOperation operation) throws ClientException;
}
