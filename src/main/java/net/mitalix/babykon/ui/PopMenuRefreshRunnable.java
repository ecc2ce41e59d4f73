/*
 * Has the same effect as PopInvalidateOptionsRunnable: running it invalidates the activity's
 * options menu so it is recreated.
 */
package net.mitalix.babykon.ui;

class PopMenuRefreshRunnable implements Runnable {
    final PopActivity activity;

    PopMenuRefreshRunnable(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.invalidateOptionsMenu();
    }
}
