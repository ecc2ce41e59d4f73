/*
 * Holds connection settings that callers set and a connection reads back through getters. The
 * defaults are a keep-alive of 60, a connection timeout of 30 and clean session on. Every other
 * field starts as null.
 */
package org.evtavia.client;

import java.util.Properties;

import javax.net.SocketFactory;

public class ConnectOptions {
    private int keepAliveInterval = 60;
    private String clientId;
    private SocketFactory socketFactory;
    private Client will = null;
    private Message willMessage = null;
    private Properties customProperties = null;
    private boolean cleanSession = true;
    private int connectionTimeout = 30;
    private char[] password;

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public void setClientId(String clientId) {
        // Null is accepted and clears the id. A whitespace-only id such as "  " trims to an empty
        // string and throws IllegalArgumentException.
        if ((clientId != null) && (clientId.trim().equals(""))) {
            throw new IllegalArgumentException();
        }
        this.clientId = clientId;
    }

    public void setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public void setPassword(char[] password) {
        // The caller's array is stored as the same reference, so later changes to it show through
        // getPassword.
        this.password = password;
    }

    /**
     * Returns the stored array itself, so changes to it alter these options.
     */
    public char[] getPassword() {
        return password;
    }

    public String getClientId() {
        return clientId;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public Client getWill() {
        return will;
    }

    public Message getWillMessage() {
        return willMessage;
    }

    public Properties getCustomProperties() {
        return customProperties;
    }

    public boolean isCleanSession() {return cleanSession; }
}
