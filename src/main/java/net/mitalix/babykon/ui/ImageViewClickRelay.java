/*
 * Forwards a click on whatever view it is attached to by calling performClick on the stored
 * ImageView, so that view's own click handling runs.
 */
package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.ImageView;

class ImageViewClickRelay implements View.OnClickListener{

    final ImageView view;
    final RippleDeviceScanActivity activity;

    ImageViewClickRelay(RippleDeviceScanActivity activity, ImageView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.performClick();
    }
}
