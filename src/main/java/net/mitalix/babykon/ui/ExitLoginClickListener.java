/*
 * Debounced click handler, bound through the PersonalActivity view binder, that runs the
 * activity's exitLogin. ButterKnife's base class drops rapid repeat taps.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitLoginClickListener extends DebouncingOnClickListener {
    final PersonalActivity$$ViewBinder binder;
    final PersonalActivity activity;

    ExitLoginClickListener(PersonalActivity$$ViewBinder viewBinder, PersonalActivity personalActivity) {
        binder = viewBinder;
        activity = personalActivity;
    }

    @Override
    public void doClick(View view) {
        activity.exitLogin();
    }
}
