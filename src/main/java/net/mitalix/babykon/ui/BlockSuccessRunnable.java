/*
 * Runs on the UI thread when the group block task succeeds: turns the switch on, then closes the
 * progress dialog.
 */
package net.mitalix.babykon.ui;

class BlockSuccessRunnable implements Runnable {
    final BlockGroupTask task;

    BlockSuccessRunnable(BlockGroupTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.switchButton.openSwitch();
        task.activity.progressDialog.dismiss();
    }
}
