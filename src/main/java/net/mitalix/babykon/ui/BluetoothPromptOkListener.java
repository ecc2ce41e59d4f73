/*
 * Dialog click handler built with a PopActivity; a click runs no code, so which button was pressed
 * makes no difference.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

/**
 * Button handler that does nothing; the dialog still closes through the default button behaviour.
 */
class BluetoothPromptOkListener implements DialogInterface.OnClickListener {
    final PopActivity activity;
    BluetoothPromptOkListener(PopActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
