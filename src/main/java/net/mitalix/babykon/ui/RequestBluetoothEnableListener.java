/*
 * Dialog handler that resets the screen to the disconnected state and then asks the system to
 * enable Bluetooth. The answer returns to the activity under REQUEST_ENABLE_BT.
 */
package net.mitalix.babykon.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.model.BabyState;

class RequestBluetoothEnableListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

    RequestBluetoothEnableListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        L.d("setState DISCONNECTED");
        // The UI reset runs only if the baby is not already disconnected; the enable request is
        // sent either way.
        if(activity.currentBaby.getState() != BabyState.DISCONNECTED){
            activity.currentBaby.setState(BabyState.DISCONNECTED);
            // With no content fragment yet, the drawer's selected item is shown so that one exists
            // before its progress bar is hidden.
            if (activity.contentFragment == null&& activity.drawerFragment != null) {
                activity.showItem(activity.drawerFragment.selectedPosition);
            }
            if (activity.contentFragment != null&& activity.contentFragment.isAdded()) {
                ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.INVISIBLE);

            }
            activity.title();
            activity.refreshUi();
        }
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, Constant.REQUEST_ENABLE_BT);
    }
}
