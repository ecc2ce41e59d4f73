/*
 * Retries the BLE connection on each tick. If the timer runs to its end without being cancelled,
 * it gives up: it marks the baby disconnected, restores the content screen, refreshes the UI,
 * shows a disconnect toast, and opens the confirm dialog.
 */
package net.mitalix.babykon.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.model.BabyState;

class ReconnectCountDownTimer extends CountDownTimer {
    final PopActivity activity;

    ReconnectCountDownTimer(PopActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        L.d("mReConnectCountDownTimer finish");

        // Set first so the UI refresh and the dialog below see the disconnected state.
        activity.currentBaby.setState(BabyState.DISCONNECTED);
        if (activity.contentFragment == null
                && activity.drawerFragment != null) {
            // With no content fragment yet, the drawer's selected item is shown so that one gets
            // created.
            activity.showItem(activity.drawerFragment.selectedPosition);
        }
        if (activity.contentFragment != null
                && activity.contentFragment.isAdded()) {
            ((MainFragment) activity.contentFragment).mProgressBar
                    .setVisibility(View.INVISIBLE);
            activity.title();
        }

        activity.refreshUi();

        Toast.makeText(activity,R.string.ble_disconnect, Toast.LENGTH_LONG).show();
        activity.showConfirmDialog();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        L.d("mReConnectCountDownTimer onTick");
        Toast.makeText(activity,
                R.string.ble_reconnecting,
                Toast.LENGTH_SHORT).show();

        ((App)activity.getApplication())
                .bleService.connect(activity.currentBaby.getDeviceAddress());
    }
}
