/*
 * Colours the main page's temperature from PopActivity.showingWarning: dark red while it is true,
 * black otherwise.
 */
package net.mitalix.babykon.ui;

/**
 * Runs on the UI thread: the main page's temperature turns red while PopActivity shows a warning.
 */
class WarningStateRunnable implements Runnable {
    final PopActivity activity;

    WarningStateRunnable(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Another content fragment, or a MainFragment not currently added, is left untouched.
        if (activity.contentFragment instanceof MainFragment && activity.contentFragment.isAdded()) {
            ((MainFragment) activity.contentFragment).temperature.setTextColor(activity.getResources().getColor(
                    activity.showingWarning ? android.R.color.holo_red_dark : android.R.color.black));
        }
    }
}
