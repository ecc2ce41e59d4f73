/*
 * Back button on the monitor detail screen: runs the activity's back handling, then swaps in the
 * slide-exit animation pair that the medical edit screen also uses.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class MonitorDetailBackClickListener implements View.OnClickListener{
    final MonitorDetailActivity activity;

    MonitorDetailBackClickListener(MonitorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_exit_in, R.anim.slide_exit_out);
    }
}
