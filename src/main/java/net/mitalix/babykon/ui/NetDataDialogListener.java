/*
 * Confirm handler that stops monitoring the current baby. A net-data baby is marked disconnected,
 * cleared of the flag, removed from the application's devices, and the UI is refreshed. Any other
 * baby is disconnected by the activity, with status "0" reported.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.model.BabyState;

class NetDataDialogListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

    NetDataDialogListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        L.d("监控isNetData"
                + activity.currentBaby.isNetData());
        // The first branch clears the flag, so clicking again takes the else path.
        if (activity.currentBaby.isNetData()) {
            activity.currentBaby.setState(BabyState.DISCONNECTED);
            activity.currentBaby.setNetData(false);
            ((App)activity.getApplication())
                    .removeDevice(activity.currentBaby.getId());
            activity.refreshUi();
        } else {
            activity.disconnect();
            PopActivity.reportMonitoringStatus(activity.currentBaby, "0");
        }
    }
}
