/*
 * Copies the text typed into the name dialog's EditText into editedBaby when the button is
 * pressed.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class NameEditDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;
    final EditText editText;

    NameEditDialogListener(HeaderOverlayConfigurationActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = editText.getText().toString();
        // Only a changed name enables saving and redraws, so re-entering the same name leaves the
        // save item as it was. The comparison is exact, so added spaces count as a change.
        if (!activity.editedBaby.getName().equals(value)) {
            activity.editedBaby.setName(value);

            activity.saveMenuItem.setEnabled(true);
            activity.refreshViews();
        }
    }
}
