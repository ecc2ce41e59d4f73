/*
 * Runs on the UI thread when the group block task fails: closes the progress dialog and shows the
 * task's own message as a short toast.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

class BlockFailureRunnable implements Runnable {
    final BlockGroupTask task;

    BlockFailureRunnable(BlockGroupTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), task.message, Toast.LENGTH_SHORT).show();
    }
}
