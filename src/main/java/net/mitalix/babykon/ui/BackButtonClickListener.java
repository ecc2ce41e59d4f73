/*
 * Click handler that takes PersonalActivity back as the back key would. It then sets a fade-in and
 * slide-out-right transition for the finish it has just requested.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class BackButtonClickListener implements android.view.View.OnClickListener {

    final PersonalActivity activity;

    BackButtonClickListener(PersonalActivity personalActivity) {
        activity = personalActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
    }
}
