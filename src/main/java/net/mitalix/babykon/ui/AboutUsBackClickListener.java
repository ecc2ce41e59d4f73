/*
 * Click handler for AboutUsActivity that goes back and swaps the default exit animation for a
 * fade-in plus a slide-down-out.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class AboutUsBackClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsBackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down);
    }
}
