/*
 * Drives the activity's spring from touches: a press sets the end value to 1, and a release or
 * cancel sets it to 0. RippleSpringListener turns that value into a scale and toggles scanning
 * when the spring settles at 0.
 */
package net.mitalix.babykon.ui;

import android.view.MotionEvent;
import android.view.View;

class RippleScanTouchListener implements View.OnTouchListener{

    final RippleDeviceScanActivity activity;

    RippleScanTouchListener(RippleDeviceScanActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.spring.setEndValue(1f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.spring.setEndValue(0f);
                break;
        }
        // Returning true claims the gesture, so the later UP or CANCEL events reach this listener.
        return true;
    }
}
