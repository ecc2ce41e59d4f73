package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

/**
 * Closes the settings screen on click and plays a fade-in and back-out transition, which must
 * follow finish() to apply.
 */
class SettingsFinishClickListener implements View.OnClickListener{

    final SettingsActivity activity;

    SettingsFinishClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_back_out);
    }
}
