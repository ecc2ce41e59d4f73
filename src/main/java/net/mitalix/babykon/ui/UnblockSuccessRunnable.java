/*
 * Runs on the UI thread when the unblock task succeeds: turns the switch off, then closes the
 * progress dialog.
 */
package net.mitalix.babykon.ui;

class UnblockSuccessRunnable implements Runnable {
    final UnblockGroupTask task;

    UnblockSuccessRunnable(UnblockGroupTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.switchButton.closeSwitch();
        task.activity.progressDialog.dismiss();
    }
}
