/*
 * Runs on the UI thread after a new message for a baby. If that baby is on screen, it shows the
 * unread count of its group in the main fragment; it always refreshes the baby's drawer badge.
 */
package net.mitalix.babykon.ui;

import android.view.View;

import com.easemob.chat.EMChatManager;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Baby;

class RefreshUnreadRunnable implements Runnable {
    final ChatEventListener listener;
    final Baby baby;

	RefreshUnreadRunnable(ChatEventListener listener, Baby baby) {
        this.listener = listener;
        this.baby = baby;
	}
	@Override
	public void run() {
		// Babies are matched by id with equals, not by object identity.
		if(listener.activity.currentBaby.getId().equals(baby.getId())){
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
