/*
 * Repaints the monitor screen into its disconnected look: a green theme, battery shown as full,
 * Bluetooth shown as lost, black reading text, a gray plate behind the reading, and the position
 * controls enabled again.
 */
package net.mitalix.babykon.ui;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class DisconnectedStateRunnable implements Runnable {
    final MonitorActivity activity;

    DisconnectedStateRunnable(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Asks the framework to rebuild the options menu so that it matches the new state.
        activity.invalidateOptionsMenu();

        activity.setThemeColors(
                android.R.color.holo_green_light,
                android.R.color.holo_green_dark);
        activity.mBattery.setText(R.string.text_battery_full);
        // getColor takes a resource id, so each android.R.color constant is resolved to an actual
        // color value here before it is applied.
        activity.mBattery.setTextColor(activity.getResources().getColor(android.R.color.black));

        activity.mBluetooth.setText(R.string.text_bluetooth_lost);
        activity.mBluetooth.setTextColor(activity.getResources().getColor(android.R.color.black));

        final int textColor = android.R.color.black;
        L.d("mBluetooth updateConnectionState isConnected black");
        activity.mCurTemperatureView.setTextColor(activity.getResources().getColor(textColor));
        activity.mAlarmTemperature.setTextColor(activity.getResources().getColor(textColor));
        activity.lcdBgView.setBackgroundResource(R.drawable.ic_plate_gray);
        activity.mPositionTitle.setEnabled(true);
        activity.mPosition.setEnabled(true);
    }
}
