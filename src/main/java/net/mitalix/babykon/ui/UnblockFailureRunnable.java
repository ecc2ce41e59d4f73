/*
 * Runs on the UI thread when the unblock task fails: closes the progress dialog and shows a fixed
 * failure toast, unlike the block path, which uses the task's own message.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;

class UnblockFailureRunnable implements Runnable {
    final UnblockGroupTask task;

    UnblockFailureRunnable(UnblockGroupTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.group_unblocked_toast_fail, Toast.LENGTH_SHORT).show();
    }
}
