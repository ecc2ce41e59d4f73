/*
 * Turns the spring's value into mCentral's scale, and toggles scanning each time the spring comes
 * to rest at 0, that is, after a press and release.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;

class RippleSpringListener extends SimpleSpringListener {

    final RippleDeviceScanActivity activity;

    RippleSpringListener(RippleDeviceScanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // A linear map from 0..1 to 1..0.5: value 0 gives scale 1, 1 gives 0.5, and 0.5 gives
        // 0.75.
        float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.5);
        activity.mCentral.setScaleX(mappedValue);
        activity.mCentral.setScaleY(mappedValue);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // Resting at 1, while the finger is still down, changes nothing.
        if (spring.getCurrentValue() == 0) {
            // Before a new scan starts, devices, signalStrengths and the device views are all
            // emptied together, so the new scan lists only its own results.
            if (!activity.scanning) {
                activity.devices = new LinkedHashSet<>();
                activity.signalStrengths = new ArrayList<>();
                for(View v: activity.views){
                    activity.mRippleBackground.removeView(v);
                }
                activity.mRippleBackground.invalidate();
                activity.views = new ArrayList<View>();
                activity.setScanning(true);
            } else {
                activity.setScanning(false);
            }
        }
    }
}
