/*
 * On a tap, returns the chosen device's address to the caller as "new_device_address" with
 * RESULT_OK, then closes the scan screen.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

class DeviceSelectClickListener implements View.OnClickListener{

    final BluetoothDevice device;
    final RippleDeviceScanActivity activity;

    DeviceSelectClickListener(RippleDeviceScanActivity activity, BluetoothDevice device){
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        // A null device makes the tap do nothing.
        if (device != null) {
            // A running LE scan is stopped and the flag cleared before finishing, so scan
            // callbacks stop with the screen.
            if (activity.scanning) {
                activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
                activity.scanning = false;
            }
            Intent data = new Intent();
            data.putExtra("new_device_address", device.getAddress());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
