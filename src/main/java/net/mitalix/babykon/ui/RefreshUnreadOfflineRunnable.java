/*
 * Runs on the UI thread after offline messages arrive for a baby. If that baby is the one on
 * screen, it shows the unread count of its chat group in the main fragment. In all cases it
 * refreshes the baby's badge in the drawer list.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import com.easemob.chat.EMChatManager;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Baby;

class RefreshUnreadOfflineRunnable implements Runnable {
    final ChatEventListener listener;
    final Baby baby;

	RefreshUnreadOfflineRunnable(ChatEventListener listener, Baby baby) {
        this.listener = listener;
        this.baby = baby;
	}

    @Override
	public void run() {
		if(listener.activity.currentBaby.getId()
				.equals(baby.getId())){
			int totalUnreadSize = EMChatManager.getInstance()
					.getConversation(listener.activity.currentBaby.getEMGroupId())
					.getUnreadMsgCount();
			if (listener.activity.contentFragment != null) {
				((MainFragment) listener.activity.contentFragment).totalMsg.setText(totalUnreadSize + "");
				((MainFragment) listener.activity.contentFragment).totalMsg
						.setVisibility(View.VISIBLE);
			}
		}
		// The position comes from an equals lookup in App.babies, so a baby not in the list passes
		// -1.
		listener.activity.drawerFragment.babyAdapter
		.refreshUnreadBadge(App.babies.indexOf(baby));
	}
}
