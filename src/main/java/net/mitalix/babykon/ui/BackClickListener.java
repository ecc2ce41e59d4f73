/*
 * Click listener that sends a tap straight to HeaderOverlayConfigurationActivity's onBackPressed
 * and keeps the default exit transition.
 */
package net.mitalix.babykon.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    BackClickListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
