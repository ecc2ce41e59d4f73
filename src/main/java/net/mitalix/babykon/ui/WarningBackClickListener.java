/*
 * Click handler for the warning screen's back control. It performs the back action, then overrides
 * the transition with a fade-in and the close animation.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class WarningBackClickListener implements View.OnClickListener {
    final WarningActivity activity;

    WarningBackClickListener(WarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.anim_close);
    }
}
