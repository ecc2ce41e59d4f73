/*
 * Text watcher that enables PersonalActivity's save item after any edit. It never disables the
 * item again, even when the text is changed back to its earlier value.
 */
package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A changed name enables the save item, once the menu exists.
 */
class UserNameWatcher implements TextWatcher {
    final PersonalActivity activity;

    UserNameWatcher(PersonalActivity activity) {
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
        if (activity.saveItem != null) {
            activity.saveItem.setEnabled(true);
        }
    }
}
