/*
 * Passes baby broadcasts to the monitor screen, acting only on those about the baby the activity
 * shows. Device broadcasts are matched by the address extra. A disconnect finishes the screen,
 * data marks the baby connected and passes temperatures, positions and battery level to
 * updateReading, and RSSI reads go to showRssi. Network broadcasts are matched by baby id and only
 * while the baby is connected. For a net-data baby, a monitoring-close notice shows a dialog whose
 * two buttons both finish the screen. Remote data is displayed like device data, except that no
 * battery level is passed.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.model.BabyState;

class MonitorBroadcastReceiver extends BroadcastReceiver {
    final MonitorActivity activity;

    MonitorBroadcastReceiver(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final String address = intent.getStringExtra("net.mitalix.babykon.EXTRA_DATA_ADDRESS");
        final String babyid = intent.getStringExtra("net.mitalix.babykon.EXTRA_DATA_BABYID");
        // The address check comes first, so a broadcast with both a matching address and a
        // matching baby id is handled only as a device broadcast; an action not listed here is
        // ignored.
        if (!TextUtils.isEmpty(address) && activity.baby.getDeviceAddress().equals(address)) {
            if ("net.mitalix.babykon.ACTION_GATT_DISCONNECTED".equals(action)) {
                L.d("GATT_DISCONNECTED");
                activity.finish();
            } else if ("net.mitalix.babykon.ACTION_DATA_AVAILABLE".equals(action)) {
                L.w("GATT_DATA_AVAILABLE");
                // The state changes and a refresh is scheduled only when the baby was not already
                // CONNECTED, so a stream of readings schedules the refresh once.
                if (activity.baby.getState() != BabyState.CONNECTED) {
                    activity.baby.setState(BabyState.CONNECTED);
                    activity.scheduleUiRefresh();
                }
                // When a temperature extra is missing, the default for the current unit is used,
                // with App.temperatureFormat as the index into TEMP_DEF.
                final float lastTemperature = intent.getFloatExtra("net.mitalix.babykon.EXTRA_DATA_LAST_TEMP", Constant.TEMP_DEF[App.temperatureFormat]);
                final float currentTemperature = intent.getFloatExtra("net.mitalix.babykon.EXTRA_DATA_TEMP", Constant.TEMP_DEF[App.temperatureFormat]);
                final int lastPosition = intent.getIntExtra("net.mitalix.babykon.EXTRA_DATA_LAST_POSITION", 0);
                final int position = intent.getIntExtra("net.mitalix.babykon.EXTRA_DATA_POSITION", 0);
                // A missing battery extra defaults to 2; the remote-data branch below passes -1
                // instead.
                final byte batteryLevel = intent.getByteExtra("net.mitalix.babykon.EXTRA_DATA_BATTERY", (byte) 2);
                activity.updateReading(lastTemperature, currentTemperature, lastPosition, position, batteryLevel);

            } else if ("net.mitalix.babykon.ACTION_REMOTE_RSSI_READ".equals(action)) {
                L.d("GATT_REMOTE_RSSI_READ");
                // -100 is used when the RSSI extra is missing.
                final int rssi = intent.getIntExtra("net.mitalix.babykon.EXTRA_DATA_RSSI", -100);
                L.d("rssi = " + rssi);
                activity.showRssi(rssi);
            }
        } else if (!TextUtils.isEmpty(babyid) && activity.baby.getId().equals(babyid) && activity.baby.getState() == BabyState.CONNECTED) {
            if ("net.mitalix.babykon.ACTION_MONITORING_CLOSE".equals(action)) {
                // Only a net-data baby reacts here. It is set to DISCONNECTED and its net flag is
                // cleared before the dialog appears, so the CONNECTED check above makes later
                // baby-id broadcasts for it be ignored.
                if (activity.baby.isNetData()) {
                    activity.baby.setState(BabyState.DISCONNECTED);
                    activity.baby.setNetData(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.title_monitor_closed);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setPositiveButton(R.string.btn_ok, new CloseDialogPositiveListener(this));
                    builder.setNegativeButton(R.string.btn_cancel, new CloseDialogNegativeListener(this)).show();
                }
            } else if ("net.mitalix.babykon.ACTION_REMOTE_DATA_AVAILABLE".equals(action)) {
                L.d("REMOTE_DATA_AVAILABLE");
                if (activity.baby.getState() == BabyState.CONNECTED) {
                    // Unlike the device branch, monitoring is set and a refresh is scheduled on
                    // every remote-data broadcast.
                    activity.baby.setMonitoring(true);
                    activity.scheduleUiRefresh();
                    final float lastTemperature = intent.getFloatExtra("net.mitalix.babykon.EXTRA_DATA_LAST_TEMP", Constant.TEMP_DEF[App.temperatureFormat]);
                    final float currentTemperature = intent.getFloatExtra("net.mitalix.babykon.EXTRA_DATA_TEMP", Constant.TEMP_DEF[App.temperatureFormat]);
                    final int lastPosition = intent.getIntExtra("net.mitalix.babykon.EXTRA_DATA_LAST_POSITION", 0);
                    final int position = intent.getIntExtra("net.mitalix.babykon.EXTRA_DATA_POSITION", 0);

                    activity.updateReading(lastTemperature, currentTemperature, lastPosition, position, (byte) -1);
                }
            }
        }
    }
}
