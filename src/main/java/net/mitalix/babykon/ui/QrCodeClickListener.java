/*
 * Debounced Butter Knife click listener that shows the QR code view of
 * HeaderOverlayConfigurationActivity through showQrCodeView. The view binder reference is kept
 * next to the activity.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QrCodeClickListener extends DebouncingOnClickListener {
    final HeaderOverlayConfigurationActivity$$ViewBinder binder;
    final HeaderOverlayConfigurationActivity activity;

    QrCodeClickListener(HeaderOverlayConfigurationActivity$$ViewBinder binder, HeaderOverlayConfigurationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view) {
        activity.showQrCodeView();
    }
}
