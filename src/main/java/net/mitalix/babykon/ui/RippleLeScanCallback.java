/*
 * Receives LE scan results, which arrive off the UI thread, and posts each one as a
 * DeviceFoundTask to the UI thread, where the activity's lists and views are changed.
 */
package net.mitalix.babykon.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class RippleLeScanCallback implements BluetoothAdapter.LeScanCallback{

    final RippleDeviceScanActivity activity;

    RippleLeScanCallback(RippleDeviceScanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
        // The scan record is not passed on; only the device and rssi are.
        activity.runOnUiThread(new DeviceFoundTask(this, device, rssi));
    }
}
