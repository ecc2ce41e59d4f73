/*
 * Dialog button handler that asks the system to turn Bluetooth on. The request is started from the
 * fragment, so the user's answer returns to the fragment's onActivityResult with the code
 * Constant.REQUEST_ENABLE_BT.
 */
package net.mitalix.babykon.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import net.mitalix.babykon.utils.Constant;

class EnableBluetoothListener implements android.content.DialogInterface.OnClickListener {
    final NavigationDrawerFragment fragment;

    EnableBluetoothListener(NavigationDrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent openBluetooth = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);
        fragment.startActivityForResult(openBluetooth, Constant.REQUEST_ENABLE_BT);
    }
}
