/*
 * Dialog button listener that does nothing; pressing the button just lets the dialog close
 * normally.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class PopEmptyDialogListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

    PopEmptyDialogListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
