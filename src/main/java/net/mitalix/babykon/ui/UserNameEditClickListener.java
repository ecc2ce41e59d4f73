/*
 * Debounced click handler, bound through the PersonalActivity view binder, that calls the
 * activity's userName_edit. ButterKnife's base class drops rapid repeat taps.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserNameEditClickListener extends DebouncingOnClickListener {
    final PersonalActivity$$ViewBinder binder;
    final PersonalActivity activity;

    UserNameEditClickListener(PersonalActivity$$ViewBinder viewBinder, PersonalActivity personalActivity) {
        binder = viewBinder;
        activity = personalActivity;
    }

    @Override
    public void doClick(View view) {
        activity.userName_edit();
    }
}
