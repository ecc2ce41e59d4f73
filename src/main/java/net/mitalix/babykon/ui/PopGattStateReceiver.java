/*
 * Routes GATT and remote-monitoring broadcasts to the pop activity's current baby. Broadcasts
 * whose device address matches the baby drive the local Bluetooth lifecycle: connected, services
 * discovered, discovery failure, disconnected and data available. Each of these cancels or starts
 * the activity's timers, sets the baby's state and refreshes the title, fragments and UI.
 * Otherwise, broadcasts carrying the baby's id are handled only while it is CONNECTED; they cover
 * remote monitoring closing and remote temperature data. Whether a disconnect leads to a reconnect
 * depends on the baby's initiative flag.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.model.BabyState;

class PopGattStateReceiver extends BroadcastReceiver {
    final PopActivity activity;

    PopGattStateReceiver(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final String deviceAddress = intent.getStringExtra("net.mitalix.babykon.EXTRA_DATA_ADDRESS");
        // The address test comes first, so a broadcast whose address matches the current baby
        // never reaches the id branch, even if it also carries a matching id.
        final String deviceId = intent.getStringExtra("net.mitalix.babykon.EXTRA_DATA_BABYID");
        //判断是否是需要处理的连接广播
        if (!TextUtils.isEmpty(deviceAddress) && activity.currentBaby.getDeviceAddress().equals(deviceAddress)) {
            // Connection alone does not change the baby's state. The title switches to the service
            // discovery message, disconnectTimer and monitorTimer stop, and the initiative flag is
            // cleared so a later unexpected drop takes the reconnect path.
            if ("net.mitalix.babykon.ACTION_GATT_CONNECTED".equals(action)) {
                //连接成功，绑定
                L.d("GATT_CONNECTED");
                activity.currentBaby.setInitiativeFlag(false);
                activity.disconnectTimer.cancel();
				activity.monitorTimer.cancel();
				App.clearDeviceAddress(activity.currentBaby.getId(), deviceAddress);
                activity.drawerFragment.updateConnectionState();
				
                activity.statusResId = R.string.discover_service;
				activity.setMyTitleRes(activity.statusResId);
            } else if ("net.mitalix.babykon.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // Only after services are discovered is the device subscribed through App and the
                // baby marked CONNECTED, with connectTimer and disconnectTimer both stopped.
                L.d("GATT_SERVICES_DISCOVERED");
                //发现服务
                ((App) activity.getApplication()).subscribeDevice(deviceAddress);
                activity.connectTimer.cancel();
                activity.disconnectTimer.cancel();
                activity.drawerFragment.updateConnectionState();
                activity.currentBaby.setState(BabyState.CONNECTED);
                // This follows the same fragment handling as the other branches: create the
                // content fragment from the drawer's selected position when none exists, then hide
                // the progress bar only when it is attached.
                if (activity.contentFragment == null && activity.drawerFragment != null) {
                    activity.showItem(activity.drawerFragment.selectedPosition);
                }
                if (activity.contentFragment != null && activity.contentFragment.isAdded()) {
                    ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.INVISIBLE);
                }
                activity.title();
                activity.refreshUi();
                Toast.makeText(activity, R.string.bind_accompish, Toast.LENGTH_LONG).show();
            } else if ("net.mitalix.babykon.ACTION_GATT_SERVICES_DISCOVER_FAILURE".equals(action)) {
                // Discovery failure ends the attempt as DISCONNECTED with a bind-failed toast.
                // Unlike a disconnect, it neither reads the initiative flag nor starts
                // monitorTimer.
                L.d("GATT_SERVICES_DISCOVER_FAILURE");
                //发现服务失败，连接失败
                activity.connectTimer.cancel();
                activity.disconnectTimer.cancel();
                activity.currentBaby.setState(BabyState.DISCONNECTED);
                if (activity.contentFragment == null && activity.drawerFragment != null) {
                    activity.showItem(activity.drawerFragment.selectedPosition);
                }
                if (activity.contentFragment != null && activity.contentFragment.isAdded()) {
                    ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.INVISIBLE);
                }
                activity.title();
                activity.refreshUi();
                Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_LONG).show();
            } else if ("net.mitalix.babykon.ACTION_GATT_DISCONNECTED".equals(action)) {
                L.d("GATT_DISCONNECTED");
                //连接断开
                activity.connectTimer.cancel();
                activity.disconnectTimer.cancel();
                // A true initiative flag marks a requested disconnect, for example from
                // PopBluetoothStateReceiver when the adapter turns off. The baby is fully reset,
                // the flag is cleared for the next connection, and reportMonitoringStatus is
                // called with "0".
                if (activity.currentBaby.isInitiativeFlag()) {
                    activity.currentBaby.setState(BabyState.DISCONNECTED);
                    activity.currentBaby.setInitiativeFlag(false);
					activity.currentBaby.setMonitoring(false);
					activity.currentBaby.setObserve(false);
                    // The same -100f alarm temperature is written by the monitoring-close branch
                    // below.
                    activity.currentBaby.setCurrentAlarmTemperature(-100f);
                    if (activity.contentFragment == null && activity.drawerFragment != null) {
                        activity.showItem(activity.drawerFragment.selectedPosition);
                    }
                    if (activity.contentFragment != null && activity.contentFragment.isAdded()) {
                        ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.INVISIBLE);
                    }
                    activity.title();
                    activity.refreshUi();
					
                    activity.monitor = null;
                    PopActivity.reportMonitoringStatus(activity.currentBaby, "0");
                    Toast.makeText(activity, R.string.disconnect_accompish, Toast.LENGTH_LONG).show();
                } else {
                    // An unexpected drop leaves the baby CONNECTING, shows the progress bar and
                    // the reconnecting title, and starts monitorTimer. The GATT_CONNECTED branch
                    // cancels that timer when the link returns.
                    activity.currentBaby.setState(BabyState.CONNECTING);
                    if (activity.contentFragment == null && activity.drawerFragment != null) {
                        activity.showItem(activity.drawerFragment.selectedPosition);
                    }
                    if (activity.contentFragment != null && activity.contentFragment.isAdded()) {
                        ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.VISIBLE);
                    }
                    activity.title();
                    activity.refreshUi();
                    activity.statusResId = R.string.bind_reconnecting;
					activity.setMyTitleRes(activity.statusResId);
                    L.i("reconnecting: " + activity.currentBaby.getDeviceAddress());
                    activity.monitorTimer.start();
                }
            } else if ("net.mitalix.babykon.ACTION_DATA_AVAILABLE".equals(action)) {
                L.w("GATT_DATA_AVAILABLE");
                //收到数据，取消定时器
                activity.connectTimer.cancel();
                activity.disconnectTimer.cancel();
                if (activity.currentBaby.getState() != BabyState.CONNECTED) {
                    activity.currentBaby.setState(BabyState.CONNECTED);
                    activity.refreshUi();
                }
                //接收数据
                float temperature = intent.getFloatExtra("net.mitalix.babykon.EXTRA_DATA_TEMP", Constant.TEMP_DEF[App.temperatureFormat]);
                L.i("temperature = " + temperature);
                activity.updateTemperature(temperature);
            }
        } else if (!TextUtils.isEmpty(deviceId) && activity.currentBaby.getId().equals(deviceId) && activity.currentBaby.getState() == BabyState.CONNECTED) {
            // This branch runs only for a CONNECTED baby. Monitoring close acts only when the
            // baby's data comes from the network: it resets the baby to DISCONNECTED with
            // monitoring and observing off, then shows the monitoring-closed dialog.
            if ("net.mitalix.babykon.ACTION_MONITORING_CLOSE".equals(action)) {
                if (activity.currentBaby.isNetData()) {
                    activity.currentBaby.setState(BabyState.DISCONNECTED);
                    activity.currentBaby.setNetData(false);
					activity.currentBaby.setMonitoring(false);
					activity.currentBaby.setObserve(false);
                    activity.currentBaby.setCurrentAlarmTemperature(-100f);
                    activity.refreshUi();

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.bind_monitoring_closed);
                    builder.setIcon(android.R.drawable.ic_dialog_info);
                    builder.setPositiveButton(R.string.OK, new PopMonitorCloseConfirmListener(this)).setNegativeButton(R.string.cancel, new PopMonitorCloseCancelListener(this)).show();
                }
            } else if ("net.mitalix.babykon.ACTION_REMOTE_DATA_AVAILABLE".equals(action)) {
                L.d("REMOTE_DATA_AVAILABLE");
                // Remote data marks the baby as monitoring before the temperature is forwarded,
                // using the same default as local data.
                if (activity.currentBaby.getState() == BabyState.CONNECTED) {
                    activity.currentBaby.setMonitoring(true);
                    activity.refreshUi();
                    float temperature = intent.getFloatExtra("net.mitalix.babykon.EXTRA_DATA_TEMP", Constant.TEMP_DEF[App.temperatureFormat]);
                    activity.updateTemperature(temperature);
                }
            }
        }
    }
}
