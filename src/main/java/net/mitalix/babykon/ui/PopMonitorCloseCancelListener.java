/*
 * Cancel button of the monitoring-closed dialog raised by PopGattStateReceiver. Its body is empty,
 * so pressing it only closes the dialog.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class PopMonitorCloseCancelListener implements DialogInterface.OnClickListener {
    final PopGattStateReceiver receiver;

    PopMonitorCloseCancelListener(PopGattStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
