/*
 * Connection states as int constants; CONNECTED is 3, which comes after DISCONNECTING at 2.
 */
package net.mitalix.babykon.model;

public class BabyState {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int DISCONNECTING = 2;
    public static final int CONNECTED = 3;
}
