/*
 * Blocks message delivery for the baby's chat group off the UI thread, then posts a success or
 * failure runnable back onto the sharer list screen's UI thread.
 */
package net.mitalix.babykon.ui;

import com.easemob.chat.EMGroupManager;

class BlockGroupTask implements Runnable {
    final SharerListActivity activity;
    final String message;

    BlockGroupTask(SharerListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().blockGroupMessage(activity.baby.getEMGroupId());
            activity.runOnUiThread(new BlockSuccessRunnable(this));
        } catch (final Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new BlockFailureRunnable(this));
        }
    }
}
