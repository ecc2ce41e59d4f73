package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

/**
 * Acts like pressing Back and then sets the back transition, which has to follow the back press to
 * apply.
 */
class SharerListBackClickListener implements View.OnClickListener{

    final SharerListActivity activity;

    SharerListBackClickListener(SharerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_back_out);

    }
}
