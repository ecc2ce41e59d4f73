/*
 * Retry button handler that returns the connection screen to its waiting state. It shows the
 * content fragment if missing, makes its progress bar visible, and updates the title and UI. It
 * starts no connection itself.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.view.View;

class RetryConnectListener implements DialogInterface.OnClickListener {
    final PopActivity activity;

    RetryConnectListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(activity.contentFragment == null && activity.drawerFragment != null){
            activity.showItem(activity.drawerFragment.selectedPosition);
        }
        if(activity.contentFragment != null && activity.contentFragment.isAdded()){
            ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.VISIBLE);
        }
        activity.title();
        activity.refreshUi();
		}
}
