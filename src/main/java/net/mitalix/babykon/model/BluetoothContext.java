/*
 * Mutable holder tying a device address to an int connection state and its BluetoothGatt handle.
 * The no-argument constructor leaves the address and the gatt null and the state 0, and any field
 * can be replaced later through its setter.
 */
package net.mitalix.babykon.model;

import android.bluetooth.BluetoothGatt;

public class BluetoothContext {
    private String address;
    private int connectionState;

    private BluetoothGatt bluetoothGatt;

    public BluetoothContext() {
    }

    public BluetoothContext(String address, int connectionState,
                            BluetoothGatt bluetoothGatt) {
        this.address = address;
        this.connectionState = connectionState;
        this.bluetoothGatt = bluetoothGatt;
    }

    public String getAddress() {
        return address;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

}
