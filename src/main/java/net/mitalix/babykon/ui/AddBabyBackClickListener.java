/*
 * Handles the back button on the add-baby screen: it runs the activity's normal back handling,
 * then swaps in a fade-in and slide-down exit animation.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import net.mitalix.babykon.R;

class AddBabyBackClickListener implements View.OnClickListener {
    final AddBabyActivity activity;

    AddBabyBackClickListener(AddBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back handling runs first, and the override after it sets the animation for the
        // transition that back handling starts.
        activity.onBackPressed();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_out);
    }
}
