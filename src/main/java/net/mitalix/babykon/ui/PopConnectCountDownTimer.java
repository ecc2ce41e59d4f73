/*
 * Connection timeout handler that acts only when the countdown runs out. It marks the current baby
 * DISCONNECTED, shows or updates the content fragment, refreshes the UI and shows a bind-failed
 * toast.
 */
package net.mitalix.babykon.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.model.BabyState;

class PopConnectCountDownTimer extends CountDownTimer {
    final PopActivity activity;

    PopConnectCountDownTimer(PopActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        L.d("mConnectCountDownTimer finish");
        activity.currentBaby.setState(BabyState.DISCONNECTED);
        // When no content fragment exists yet, showItem is asked to create one for the drawer's
        // selected position.
        if (activity.contentFragment == null && activity.drawerFragment != null) {
            activity.showItem(activity.drawerFragment.selectedPosition);
        }
        // The cast assumes the content fragment is a MainFragment. isAdded keeps this from
        // touching a fragment that is not attached.
        if (activity.contentFragment != null && activity.contentFragment.isAdded()) {
            ((MainFragment) activity.contentFragment).mProgressBar.setVisibility(View.INVISIBLE);
            activity.title();
        }
        activity.refreshUi();
        Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_LONG).show();
    }
}
