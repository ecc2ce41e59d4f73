/*
 * A countdown that ends a device scan when its time runs out; onTick does nothing.
 */
package net.mitalix.babykon.ui;

import android.os.CountDownTimer;

class ScanTimeoutTimer extends CountDownTimer {

    final RippleDeviceScanActivity activity;

    ScanTimeoutTimer(RippleDeviceScanActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        //計時終了
        if (activity.mRippleBackground == null || activity.bluetoothAdapter == null || activity.leScanCallback == null) return;
        // The flag is cleared, the ripple and the LE scan are stopped, and then addDeviceViews
        // lays out whatever was found.
        activity.scanning = false;
        activity.mRippleBackground.stopRippleAnimation();
        activity.bluetoothAdapter.stopLeScan(activity.leScanCallback);
        activity.addDeviceViews();
    }
}
