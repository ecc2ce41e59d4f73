/*
 * Switch listener that writes the show-position flag into both editedBaby and baby and stores baby
 * at once. This setting therefore persists without the save item, unlike name and gender, which
 * wait for the server save.
 */
package net.mitalix.babykon.ui;

import android.widget.CompoundButton;

import net.mitalix.babykon.App;

class ShowPositionChangeListener implements CompoundButton.OnCheckedChangeListener {
    final HeaderOverlayConfigurationActivity activity;

    ShowPositionChangeListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.editedBaby.setShowPosition(isChecked);
        activity.baby.setShowPosition(isChecked);
        App.db.update(activity.baby);
        activity.refreshViews();
    }
}
