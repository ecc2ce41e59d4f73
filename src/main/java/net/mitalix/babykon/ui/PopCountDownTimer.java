/*
 * Timer whose finish ends a connection attempt. It shows the content fragment if missing, hides
 * its progress bar, updates the title, and warns if the baby was still connected before marking it
 * disconnected. Ticks do nothing.
 */
package net.mitalix.babykon.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.BabyState;

class PopCountDownTimer extends CountDownTimer {

    final PopActivity activity;

	PopCountDownTimer(PopActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
        this.activity = activity;
	}

	@Override
	public void onFinish() {
		if (activity.contentFragment == null && activity.drawerFragment != null) {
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
		// still connected when the timer ran out
		if (activity.currentBaby.getState() == BabyState.CONNECTED) {
			Toast.makeText(
                    activity,
					activity.getString(
							R.string.ble_connected_time_out_mall,
                            activity.title),
					Toast.LENGTH_LONG).show();
		}
		// Set after the check so that the toast reflects the state when time ran out.
		activity.currentBaby.setState(BabyState.DISCONNECTED);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
