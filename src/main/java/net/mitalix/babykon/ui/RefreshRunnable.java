/*
 * Runnable posted by NavigationRefreshListener that reloads the baby list through
 * App.fetchBabyList when it runs.
 */
package net.mitalix.babykon.ui;

import net.mitalix.babykon.App;

class RefreshRunnable implements Runnable {
    final NavigationRefreshListener refreshListener;

    RefreshRunnable(NavigationRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void run() {
        App.fetchBabyList();
    }
}
