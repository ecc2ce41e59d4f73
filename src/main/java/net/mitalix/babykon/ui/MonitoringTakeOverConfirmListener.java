/*
 * Positive button of the take-over dialog. It marks the current baby as CONNECTED with its data
 * flagged as coming from the network, and only then asks the activity to fetch the monitoring
 * list.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import net.mitalix.babykon.model.BabyState;

class MonitoringTakeOverConfirmListener implements DialogInterface.OnClickListener {
    final MonitoringQueryResponseListener listener;

    MonitoringTakeOverConfirmListener(MonitoringQueryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        listener.activity.currentBaby.setState(BabyState.CONNECTED);
        listener.activity.currentBaby.setNetData(true);
        listener.activity.fetchMonitoringList();
    }
}
