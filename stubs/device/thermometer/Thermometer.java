// Stand-in for the Bluetooth LE thermometer the app binds to (no such device here), run on Robolectric's Bluetooth
// shadows: it is found by LE scans under its name, connects (the stack connects on the main thread, as a device's
// answer would arrive), offers service 0000fff0 with the notify characteristic 0000fff4 and its 0x2902 descriptor,
// and once that descriptor enables notifications it sends each reading it is given. Compiled with the tests only.
package thermometer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class Thermometer {
    final BluetoothDevice device;
    final BluetoothGattService service = new BluetoothGattService(
            UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    final BluetoothGattCharacteristic readings = new BluetoothGattCharacteristic(
            UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    final BluetoothGattDescriptor config = new BluetoothGattDescriptor(UUID.fromString(
            "00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
    BluetoothGatt gatt;
    BluetoothGattCallback away; // the link's callback while the device is out of range

    public Thermometer(String address, String name) {
        readings.addDescriptor(config);
        service.addCharacteristic(readings);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            this.gatt = gatt;
            shadowOf(gatt).addDiscoverableService(service);
            shadowOf(gatt).allowCharacteristicNotification(readings);
            new Handler(Looper.getMainLooper()).post(gatt::connect);
        });
    }

    /** Answers the LE scans running now, at this signal strength. */
    public void advertise(int rssi) {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(
                shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, rssi, new byte[0]);
        }
    }

    /**
     * Notifies one reading if notifications are on: bytes 2 and 3 hold the measured temperature (whole degrees
     * Celsius, then tenths in the high nibble) and the battery level (low nibble), 4 to 6 the accelerometer axes.
     */
    public void send(float celsius, int battery, int x, int y, int z) {
        if (gatt == null || away != null || !Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return;
        int tenths = Math.round(celsius * 10);
        readings.setValue(new byte[]{0, 0, (byte) (tenths / 10), (byte) (tenths % 10 << 4 | battery & 0x0f),
                (byte) x, (byte) y, (byte) z});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, readings);
    }

    /** Goes out of range: the link drops and connect attempts fail until it is back. */
    public void leave() {
        away = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(null);
        away.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** Comes back in range: the link the app asked to keep (autoConnect) connects again. */
    public void comeBack() {
        shadowOf(gatt).setGattCallback(away);
        away = null;
        gatt.connect();
    }
}
