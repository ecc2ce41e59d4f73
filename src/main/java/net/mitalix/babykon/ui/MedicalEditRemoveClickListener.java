/*
 * Remove-button click handler created by the edit screen's view binder; the debouncing base class
 * lets through one click in a burst of rapid taps and forwards it to btnRemove.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MedicalEditRemoveClickListener extends DebouncingOnClickListener {
    final MedicalEditActivity$$ViewBinder binder;
    final MedicalEditActivity activity;

    MedicalEditRemoveClickListener(MedicalEditActivity$$ViewBinder binder, MedicalEditActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.btnRemove();
    }
}
