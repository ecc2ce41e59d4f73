/*
 * Back button of the sign-up screen. It runs the normal back handling, then replaces the exit
 * animation with a fade-in transition.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class SignUpBackClickListener implements View.OnClickListener {
    final SignUpActivity activity;

    SignUpBackClickListener(SignUpActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.convex_no_anim);
    }
}
