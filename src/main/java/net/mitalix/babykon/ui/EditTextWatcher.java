/*
 * Text watcher bound to one MedicalEditActivity. After any edit it makes that activity's
 * saveMenuItem visible. Nothing here hides the item again, and beforeTextChanged and onTextChanged
 * do nothing.
 */
package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit shows the save item; the menu may not exist yet while the fields are filled in.
 */
class EditTextWatcher implements TextWatcher {
    final MedicalEditActivity activity;

    EditTextWatcher(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.saveMenuItem != null) {
            activity.saveMenuItem.setVisible(true);
        }
    }
}
