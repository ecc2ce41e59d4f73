/*
 * Handles taps by calling the configuration activity's showMidifyDisplayNameDialog method. The
 * Butter Knife base class ignores repeat taps that arrive before it re-enables clicks, so a quick
 * burst opens one dialog.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyDisplayNameClickListener extends DebouncingOnClickListener {
    final HeaderOverlayConfigurationActivity$$ViewBinder binder;
    final HeaderOverlayConfigurationActivity activity;

    ModifyDisplayNameClickListener(HeaderOverlayConfigurationActivity$$ViewBinder activityViewbinder, HeaderOverlayConfigurationActivity activity) {
        this.binder = activityViewbinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showMidifyDisplayNameDialog();
    }
}
