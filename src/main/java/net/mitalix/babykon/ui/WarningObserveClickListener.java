/*
 * Debounced click listener that calls the warning activity's observe for each accepted click.
 * DebouncingOnClickListener suppresses rapid repeated taps first.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WarningObserveClickListener extends DebouncingOnClickListener {
    final WarningActivity$$ViewBinder binder;
    final WarningActivity activity;

    WarningObserveClickListener(WarningActivity$$ViewBinder binder, WarningActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.observe();
    }
}
