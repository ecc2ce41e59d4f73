/*
 * Receives GATT events from the Bluetooth stack for each connected device and relays them to
 * BluetoothLeService as broadcasts tagged with the device address. Where an event is matched to
 * its device through service.findContextIndex, events for addresses without a context are ignored.
 * A connection starts service discovery, and the result of discovery either adds the device to the
 * App or removes it. Each notification from the measurement characteristic triggers an RSSI read
 * and hands its bytes to handleMeasurement, and the RSSI result arrives later in onReadRemoteRssi.
 */
package net.mitalix.babykon.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.BluetoothContext;

class GattEventCallback extends BluetoothGattCallback {
    final BluetoothLeService service;

    GattEventCallback(final BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                        int newState) {

        final String address = gatt.getDevice().getAddress();

        int contextIndex = service.findContextIndex(address);

        if (contextIndex >= 0) {
            BluetoothContext ctx = service.bluetoothContexts[contextIndex];
            String intentAction;
            // Only the connected and disconnected states are handled, so intermediate states such
            // as connecting change nothing. The stored state is updated before the broadcast, so
            // anything reading the context after the broadcast sees the new state.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                intentAction = "net.mitalix.babykon.ACTION_GATT_CONNECTED";
                Log.i(BluetoothLeService.TAG, "Connected to GATT server.");
                ctx.setConnectionState(
                        BluetoothProfile.STATE_CONNECTED);
                service.broadcastAddress(address, intentAction);
                // Discovery starts only after the connected broadcast. Its boolean result is
                // logged here, and the outcome arrives in onServicesDiscovered.
                Log.i(BluetoothLeService.TAG, address + " Attempting to start service discovery:" +
                        ctx.getBluetoothGatt().discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                intentAction = "net.mitalix.babykon.ACTION_GATT_DISCONNECTED";
                Log.i(BluetoothLeService.TAG, address + " Disconnected from GATT server.");

                ctx.setConnectionState(
                        BluetoothProfile.STATE_DISCONNECTED);
                service.broadcastAddress(address, intentAction);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        final String address = gatt.getDevice().getAddress();

        Log.i(BluetoothLeService.TAG, address + " onServicesDiscovered status: " + status);

        // Successful discovery registers the device with the App and failed discovery removes it;
        // the address is broadcast in both cases.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastAddress(address, "net.mitalix.babykon.ACTION_GATT_SERVICES_DISCOVERED");
            ((App) service.getApplication()).addDevice(address);
        } else {
            service.broadcastAddress(address, "net.mitalix.babykon.ACTION_GATT_SERVICES_DISCOVER_FAILURE");
            ((App) service.getApplication()).removeDevice(address);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        final String address = gatt.getDevice().getAddress();

        Log.i(BluetoothLeService.TAG, address + " onReadRemoteRssi rssi: " + rssi);
        // A failed read is logged but not broadcast.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcastRssi(address,
                    "net.mitalix.babykon.ACTION_REMOTE_RSSI_READ", rssi);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {

        final String address = gatt.getDevice().getAddress();

        int contextIndex = service.findContextIndex(address);
        if (contextIndex >= 0) {
            // Each notification from a known device also requests a fresh RSSI reading, which is
            // delivered asynchronously to onReadRemoteRssi.
            service.bluetoothContexts[contextIndex].getBluetoothGatt().readRemoteRssi();
            if (BluetoothLeService.NOTIFY_CHARACTERISTIC_UUID.equals(characteristic
                    .getUuid())) {
                byte[] values = characteristic.getValue();
                // Only a non-empty value from the measurement characteristic reaches
                // handleMeasurement; any other characteristic only triggers the RSSI read.
                if (values != null && values.length>0) {
                    service.handleMeasurement(values, address);
                }
            }
        }
    }
}
