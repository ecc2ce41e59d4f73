/*
 * Pull-to-refresh handler for the drawer list. It reloads the baby list through RefreshRunnable
 * 600 ms later, on a Handler tied to the calling thread.
 */
package net.mitalix.babykon.ui;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class NavigationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NavigationDrawerFragment fragment;

    NavigationRefreshListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new RefreshRunnable(this), 600L);
    }
}
