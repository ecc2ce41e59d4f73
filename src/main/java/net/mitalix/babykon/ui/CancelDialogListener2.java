package net.mitalix.babykon.ui;

import android.content.DialogInterface;

/**
 * Button handler that does nothing; the dialog still closes through the default button behaviour.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final PopActivity activity;
    CancelDialogListener2(PopActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
