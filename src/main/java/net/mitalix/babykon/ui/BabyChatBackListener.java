/*
 * Click handler that runs the chat screen's back behaviour, then replaces the exit animation with
 * a fade-in and a slide out to the right.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class BabyChatBackListener implements View.OnClickListener {
    final BabyChatActivity activity;

    BabyChatBackListener(BabyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.out_to_right);
    }
}
