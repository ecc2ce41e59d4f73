/*
 * Debounced Butter Knife click listener that runs the sharing view of
 * HeaderOverlayConfigurationActivity through share_view. The view binder reference is kept next to
 * the activity.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareViewClickListener extends DebouncingOnClickListener {
    final HeaderOverlayConfigurationActivity$$ViewBinder binder;
    final HeaderOverlayConfigurationActivity activity;

    ShareViewClickListener(HeaderOverlayConfigurationActivity$$ViewBinder binder, HeaderOverlayConfigurationActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view) {
        activity.share_view();
    }
}
