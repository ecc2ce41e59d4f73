/*
 * Full UI refresh for the pop activity. It rebuilds the options menu, picks a green theme for any
 * state other than DISCONNECTED and the dark blue theme otherwise, and makes sure a content
 * fragment exists. It then refreshes that fragment when attached and reloads the drawer's baby
 * list.
 */
package net.mitalix.babykon.ui;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.BabyState;

class PopRefreshRunnable implements Runnable {
    final PopActivity activity;

    PopRefreshRunnable(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.invalidateOptionsMenu();
        // CONNECTING counts as not disconnected, so a baby that is reconnecting is already shown
        // in green.
        if (activity.currentBaby.getState() != BabyState.DISCONNECTED) {
            activity.setMyTheme(android.R.color.holo_green_light, android.R.color.holo_green_dark);
        } else {
            activity.setMyTheme(R.color.blue_dark_a, R.color.blue_dark_b);
        }

        if (activity.contentFragment == null && activity.drawerFragment != null) {
            activity.showItem(activity.drawerFragment.selectedPosition);
        }
        if (activity.contentFragment != null && activity.contentFragment.isAdded()) {
            ((MainFragment) activity.contentFragment).refreshView();
        }
        if (activity.drawerFragment != null) {
            activity.drawerFragment.refreshBabyList();
        }
    }
}
