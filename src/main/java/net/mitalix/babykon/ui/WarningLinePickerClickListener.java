/*
 * Debounced Butter Knife click listener that opens the warning-line picker of
 * HeaderOverlayConfigurationActivity through showWaningLinePicker. The view binder reference is
 * kept next to the activity.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WarningLinePickerClickListener extends DebouncingOnClickListener {
    final HeaderOverlayConfigurationActivity$$ViewBinder binder;
    final HeaderOverlayConfigurationActivity activity;

    WarningLinePickerClickListener(HeaderOverlayConfigurationActivity$$ViewBinder binder, HeaderOverlayConfigurationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view) {
        activity.showWaningLinePicker();
    }
}
