/*
 * Passes each change, as the field's whole current text, to the static
 * PhoneNumPickerActivity.applyFilter together with the activity. The other two callbacks do
 * nothing.
 */
package net.mitalix.babykon.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list by the typed text.
 */
class FilterTextWatcher implements TextWatcher {
    final PhoneNumPickerActivity activity;

    FilterTextWatcher(PhoneNumPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every change, deletions included, so clearing the field passes an empty
        // string.
        PhoneNumPickerActivity.applyFilter(activity, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
