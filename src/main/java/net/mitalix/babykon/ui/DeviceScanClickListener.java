/*
 * Debounced Butter Knife click listener that opens the device scan of
 * HeaderOverlayConfigurationActivity through showDeviceScan. The view binder reference is kept
 * next to the activity.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeviceScanClickListener extends DebouncingOnClickListener {
    final HeaderOverlayConfigurationActivity$$ViewBinder binder;
    final HeaderOverlayConfigurationActivity activity;

    DeviceScanClickListener(HeaderOverlayConfigurationActivity$$ViewBinder binder, HeaderOverlayConfigurationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view) {
        activity.showDeviceScan();
    }
}
