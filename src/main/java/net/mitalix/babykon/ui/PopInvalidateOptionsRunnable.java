/*
 * Runnable that asks the pop activity to rebuild its options menu when it runs.
 */
package net.mitalix.babykon.ui;

class PopInvalidateOptionsRunnable implements Runnable {
    final PopActivity activity;

    PopInvalidateOptionsRunnable(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.invalidateOptionsMenu();
    }
}
