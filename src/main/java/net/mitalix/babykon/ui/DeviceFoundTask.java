/*
 * Runs on the UI thread for each LE scan result that RippleLeScanCallback posts. A device that
 * passes isBabyCheckDevice and is not yet listed has its rssi appended to signalStrengths. Then
 * all current device views are removed from the ripple background and views is reset so that
 * addDeviceViews can rebuild them.
 */
package net.mitalix.babykon.ui;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import net.mitalix.babykon.utils.L;

class DeviceFoundTask implements Runnable{

    final RippleLeScanCallback callback;
    final BluetoothDevice device;
    final int rssi;

    DeviceFoundTask(RippleLeScanCallback callback, BluetoothDevice device, int rssi){
        this.callback = callback;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        L.e(RippleDeviceScanActivity.TAG, "found: " + device.getName() + "," + device.getAddress());
        if (callback.activity.isBabyCheckDevice(device)) {
            // A duplicate returns before signalStrengths is appended, so each device has exactly
            // one strength entry at the matching position, and nothing is redrawn.
            if (!callback.activity.devices.add(device)) return; // listed already, with its strength
            Log.e(RippleDeviceScanActivity.TAG, "add: " + device.getName());
            callback.activity.signalStrengths.add(rssi);
            for(View v: callback.activity.views){
                callback.activity.mRippleBackground.removeView(v);
            }
            callback.activity.mRippleBackground.invalidate();
            callback.activity.views = new ArrayList<View>();
        }
        // Also reached for devices that fail isBabyCheckDevice, in which case the existing views
        // are not removed first.
        callback.activity.addDeviceViews();
    }
}
