/*
 * Runs on the UI thread after the group fetch. It copies the fetched group's message-blocked flag
 * onto the switch, on when blocked and off otherwise, then closes the progress dialog.
 */
package net.mitalix.babykon.ui;

import com.easemob.chat.EMGroup;

class GroupBlockStateUpdater implements Runnable {
    final GroupFetchTask task;
    final EMGroup group;

    GroupBlockStateUpdater(GroupFetchTask task, EMGroup group) {
        this.task = task;
        this.group = group;
    }
    @Override
    public void run() {
        if (group.isMsgBlocked()) {//屏蔽消息
            task.activity.switchButton.openSwitch();
        } else {
            task.activity.switchButton.closeSwitch();
        }
        task.activity.progressDialog.dismiss();
    }
}
