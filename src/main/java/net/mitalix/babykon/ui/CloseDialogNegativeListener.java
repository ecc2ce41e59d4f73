/*
 * Negative-button handler for the monitoring-closed dialog built by MonitorBroadcastReceiver; it
 * finishes the receiver's monitor activity, exactly as the positive button does.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class CloseDialogNegativeListener implements DialogInterface.OnClickListener {
    final MonitorBroadcastReceiver receiver;

    CloseDialogNegativeListener(MonitorBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.activity.finish();
    }
}
