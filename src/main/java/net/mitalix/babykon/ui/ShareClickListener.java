/*
 * Debounced click handler, bound through the drawer fragment's view binder, that starts the
 * fragment's share action. ButterKnife's base class drops rapid repeat taps.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final NavigationDrawerFragment$$ViewBinder binder;
    final NavigationDrawerFragment fragment;

    ShareClickListener(NavigationDrawerFragment$$ViewBinder viewBinder, NavigationDrawerFragment drawerFragment) {
        binder = viewBinder;
        fragment = drawerFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.share();
    }
}
