/*
 * Writes the ticked state of a multi-choice dialog item into checked[0], the array that
 * SaveExitSettingClickListener later saves.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

class MultiChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener{

    final SettingsActivity activity;
    final boolean[] checked;

    MultiChoiceCheckListener(SettingsActivity activity, boolean[] checked){
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is not used, so every item writes to the same single slot.
        checked[0] = isChecked;
    }
}
