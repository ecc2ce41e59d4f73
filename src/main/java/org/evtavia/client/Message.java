/*
 * Holds a message's payload and delivery flags; PublishOperation reads the QoS, duplicate and
 * retained flags into its first header byte and sends the payload after the header.
 */
package org.evtavia.client;

/**
 * A new message has an empty payload, QoS 1, retained false, duplicate false, and is mutable.
 */
public class Message {
    private byte[] payload;
    /**
     * Guard read by checkMutable; once false, the guarded setters throw IllegalStateException.
     */
    private boolean mutable = true;
    private int qos = 1;
    private boolean retained = false;
    private boolean duplicate = false;

    public Message() {
        // Passes checkMutable because field initialisers run before the constructor body.
        setPayload(new byte[0]);
    }



    protected static void validateQos(int qos) {
        // Only QoS levels 0, 1 and 2 are accepted.
        if ((qos < 0) || (qos > 2)) {
            // A QoS of -1 or 3 fails here before any field changes.
            throw new IllegalArgumentException();
        }
    }
    public void setRetained(boolean retained) {
        // Every setter except setDuplicate checks mutability first, and setQos also checks the
        // level.
        checkMutable();
        this.retained = retained;
    }
    public void setPayload(byte[] payload) {
        checkMutable();
        // Keeps the caller's array itself, so later changes the caller makes to it show in the
        // payload.
        this.payload = payload;
    }
    public byte[] getPayload() {
        return payload;
    }
    public void setQos(int qos) {
        checkMutable();
        validateQos(qos);
        this.qos = qos;
    }
    protected void checkMutable() throws IllegalStateException {
        if (this.mutable == false) {
            throw new IllegalStateException();
        }
    }
    /**
     * Protected, so only package code and subclasses can set the duplicate flag.
     */
    protected void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }
    public boolean isRetained() {
        return retained;
    }
    public int getQos() {
        return qos;
    }
    public boolean isDuplicate() {
        return duplicate;
    }
    @Override
    public String toString() {
        // Decodes the payload with the platform default charset.
        return new String(payload);
    }
}
