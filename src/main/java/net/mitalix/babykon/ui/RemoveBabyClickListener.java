/*
 * Debounced Butter Knife click listener that starts baby removal in
 * HeaderOverlayConfigurationActivity through removeBaby. The view binder reference is kept next to
 * the activity.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveBabyClickListener extends DebouncingOnClickListener {
    final HeaderOverlayConfigurationActivity$$ViewBinder binder;
    final HeaderOverlayConfigurationActivity activity;

    RemoveBabyClickListener(HeaderOverlayConfigurationActivity$$ViewBinder binder, HeaderOverlayConfigurationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view) {
        activity.removeBaby();
    }
}
