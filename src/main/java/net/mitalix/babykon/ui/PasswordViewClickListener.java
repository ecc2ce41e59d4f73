/*
 * Debounced click handler, bound through the PersonalActivity view binder, that calls the
 * activity's password_view. ButterKnife's base class drops rapid repeat taps.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordViewClickListener extends DebouncingOnClickListener {
    final PersonalActivity$$ViewBinder binder;
    final PersonalActivity activity;

    PasswordViewClickListener(PersonalActivity$$ViewBinder viewBinder, PersonalActivity personalActivity) {
        binder = viewBinder;
        activity = personalActivity;
    }

    @Override
    public void doClick(View view) {
        activity.password_view();
    }
}
