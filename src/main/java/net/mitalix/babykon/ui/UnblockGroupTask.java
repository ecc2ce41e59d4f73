/*
 * Unblocks message delivery for the baby's chat group off the UI thread, then posts the matching
 * success or failure runnable onto the sharer list screen's UI thread.
 */
package net.mitalix.babykon.ui;

import com.easemob.chat.EMGroupManager;

class UnblockGroupTask implements Runnable {
    final SharerListActivity activity;

    UnblockGroupTask(SharerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().unblockGroupMessage(activity.baby.getEMGroupId());
            activity.runOnUiThread(new UnblockSuccessRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new UnblockFailureRunnable(this));
        }
    }
}
