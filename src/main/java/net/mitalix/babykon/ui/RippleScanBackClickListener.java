/*
 * Makes a click behave like pressing Back on the scan screen.
 */
package net.mitalix.babykon.ui;

import android.view.View;

class RippleScanBackClickListener implements View.OnClickListener{

    final RippleDeviceScanActivity activity;

    RippleScanBackClickListener(RippleDeviceScanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
