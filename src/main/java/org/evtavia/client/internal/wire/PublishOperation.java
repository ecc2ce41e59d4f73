/*
 * Encodes a Message as header bytes, with the payload handed over separately by getPayload.
 * getRemainingLength must count exactly the bytes that follow the length field, so it and
 * getHeaderBytes change together. Each instance takes its id from a class-wide counter when built.
 */
package org.evtavia.client.internal.wire;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.evtavia.client.Message;
import org.evtavia.client.WireMessage;

/**
 * A PUBLISH packet: fixed header, the client id as a length-prefixed UTF-8 string, a message id
 * when the QoS is above 0, then the message payload.
 */
public class PublishOperation implements WireMessage {
    public static final int TYPE = 3;
    /**
     * Shared by all instances and changed only under the class lock in the constructor.
     */
    private static int lastId = 0;

    private final byte[] clientId;
    private final Message message;
    private final int messageId;

    public PublishOperation(String clientId, Message message) {
        this.clientId = clientId.getBytes(StandardCharsets.UTF_8);
        this.message = message;
        // The lock keeps two threads building operations at once from taking the same id.
        synchronized (PublishOperation.class) {
            // ids run 1 to 65535, then start again
            lastId = lastId % 65535 + 1;
            this.messageId = lastId;
        }
    }

    @Override
    public byte[] getHeaderBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Type in the top four bits, then duplicate, two QoS bits and retained: QoS 1 with neither
        // flag gives 48 | 2 = 50.
        out.write(TYPE << 4 | (message.isDuplicate() ? 8 : 0) | message.getQos() << 1 | (message.isRetained() ? 1 : 0));
        // remaining length, 7 bits per byte, low bits first
        int length = getRemainingLength();
        do {
            // For 321: 321 & 127 | 128 = 193 is written, then 321 >> 7 = 2 is written.
            out.write(length > 127 ? length & 127 | 128 : length);
            length >>= 7;
        } while (length > 0);
        // Two bytes, high first; write keeps only the low eight bits, so a 300-byte id writes 1
        // then 44.
        out.write(clientId.length >> 8);
        out.write(clientId.length);
        out.write(clientId, 0, clientId.length);
        if (message.getQos() > 0) {
            out.write(messageId >> 8);
            out.write(messageId);
        }
        return out.toByteArray();
    }

    @Override
    public int getMessageId() {
        return messageId;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public byte[] getPayload() {
        return message.getPayload();
    }

    @Override
    public int getRemainingLength() {
        // Length prefix, id, message id when QoS is above 0, then payload: id "abc" at QoS 1 with
        // 10 payload bytes gives 17.
        return 2 + clientId.length + (message.getQos() > 0 ? 2 : 0) + message.getPayload().length;
    }

    @Override
    public int getHeaderLength() {
        // Builds the whole header again on each call.
        return getHeaderBytes().length;
    }
}
