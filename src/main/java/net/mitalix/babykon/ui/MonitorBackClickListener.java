/*
 * Back button on the monitor screen: runs the activity's back handling, then replaces the
 * transition with a zoom-in enter and zoom-out exit animation.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class MonitorBackClickListener implements View.OnClickListener {
    final MonitorActivity activity;

    MonitorBackClickListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.zoom_in_enter, R.anim.zoom_out_exit);
    }
}
