/*
 * Passes the phone number typed in the dialog's text field to the sharer list screen's
 * shareByPhone when the dialog button is pressed.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class AddUserDialogListener implements DialogInterface.OnClickListener {
    final SharerListActivity activity;
    final EditText input;

    AddUserDialogListener(SharerListActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Surrounding whitespace is trimmed first, but an empty field is still passed on.
        activity.shareByPhone(input.getText().toString().trim());
    }
}
