/*
 * Reacts to Bluetooth adapter state broadcasts for the pop activity. Turning off marks the current
 * baby's disconnect as deliberate and disconnects it if needed. Turning on only logs. Fully on
 * reconnects. Fully off disconnects every device in the BLE service and asks the user to enable
 * Bluetooth again.
 */
package net.mitalix.babykon.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.model.BabyState;

class PopBluetoothStateReceiver extends BroadcastReceiver {
    final PopActivity activity;

    PopBluetoothStateReceiver(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches no case and is ignored.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        switch (state) {
            case BluetoothAdapter.STATE_TURNING_OFF:
                L.d("STATE_TURNING_OFF");
                //蓝牙状态变为TURNING_OFF时，关闭蓝牙连接
                activity.currentBaby.setInitiativeFlag(true);
                // The initiative flag is set before disconnecting, so PopGattStateReceiver treats
                // the following GATT_DISCONNECTED as deliberate and resets the baby instead of
                // starting a reconnect.
                if (activity.currentBaby.getState() != BabyState.DISCONNECTED) {
                    activity.disconnect();
                    activity.currentBaby.setState(BabyState.DISCONNECTED);
                }
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                L.d("STATE_TURNING_ON");
                break;
            case BluetoothAdapter.STATE_ON:
                L.d("STATE_ON");
                //如果蓝牙已经打开，重启连接
                activity.connect();
                break;
            case BluetoothAdapter.STATE_OFF:
                L.d("STATE_OFF");
                //关闭已绑定的连接
                ((App) activity.getApplication()).bleService.disconnectAll();
                //提示用户打开蓝牙连接
                activity.showBluetoothDialog();
                break;
        }
    }
}
