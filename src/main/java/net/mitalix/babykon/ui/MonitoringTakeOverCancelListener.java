/*
 * Negative button of the take-over dialog. Declining still opens the monitor through the activity
 * reached via the query listener, but leaves the current baby's state untouched.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class MonitoringTakeOverCancelListener implements DialogInterface.OnClickListener {
    final MonitoringQueryResponseListener listener;

    MonitoringTakeOverCancelListener(MonitoringQueryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        listener.activity.openMonitor();
    }
}
