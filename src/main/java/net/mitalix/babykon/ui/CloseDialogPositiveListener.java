/*
 * Positive-button handler for the monitoring-closed dialog that MonitorBroadcastReceiver shows;
 * pressing it finishes the monitor activity held by that receiver.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class CloseDialogPositiveListener implements DialogInterface.OnClickListener {
    final MonitorBroadcastReceiver receiver;

    CloseDialogPositiveListener(MonitorBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        receiver.activity.finish();
    }
}
