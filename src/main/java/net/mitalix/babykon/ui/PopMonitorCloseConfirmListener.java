/*
 * OK button of the monitoring-closed dialog raised by PopGattStateReceiver. It does nothing beyond
 * letting the dialog close.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class PopMonitorCloseConfirmListener implements DialogInterface.OnClickListener {
    final PopGattStateReceiver receiver;

    PopMonitorCloseConfirmListener(PopGattStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
