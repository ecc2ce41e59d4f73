/*
 * Routes chat SDK events for the pop screen. A new group message refreshes the unread badge on the
 * UI thread and raises a notification. Offline batches refresh the badge of each known baby and go
 * to the activity's notifier. Command messages are rebroadcast and shown as a toast through a
 * receiver created on first use. Delivery and read acks set flags on the message.
 */
package net.mitalix.babykon.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.controller.EaseUI;

import java.util.List;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;

class ChatEventListener implements EMEventListener {

    final PopActivity activity;
	/**
	 * Kept in a field so later command messages reuse it instead of registering a second receiver.
	 */
	BroadcastReceiver toastReceiver;

	ChatEventListener(PopActivity activity) {
        this.activity = activity;
		toastReceiver = null;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {

		// Stays null when the event data is not a single message, such as the offline batch, which
		// is read as a list below.
		EMMessage message = null;
		if (event.getData() instanceof EMMessage) {
			message = (EMMessage) event.getData();
		}

		L.d("收到消息" + event.getEvent());

		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			Baby tmpBaby = App.getBabyByGroupId(message
					.getTo());
			// The group is unknown, so the baby list is refetched. The lookups below still use
			// whatever list is current when they run, so the baby can still be null.
			if(tmpBaby == null){
				App.fetchBabyList();
				User sender = App.getUserByPhone(message.getFrom());
				Baby baby = App.getBabyByGroupId(message.getTo());
				// If no known user matches the sender phone, the message goes to the application's
				// handler with the baby, which may be null. Otherwise a notification names the
				// sender and the baby, or gives a null baby name.
				if(sender == null){
					((App)activity.getApplication()).handleHaveBabyMessage(baby, message);
				}else {
					EaseUI.getInstance().getNotifier()
							.onNewMsg(message, sender.getName(), baby == null ? null : baby.getName());
				} 
				break;
			}else{
			// The badge refresh touches views, so it is posted to the UI thread; the sender lookup
			// and notification below run on the calling thread.
			activity.runOnUiThread(new RefreshUnreadRunnable(this,tmpBaby));
			User sender = App.getUserByPhone(message.getFrom());
			Baby baby = App.getBabyByGroupId(message.getTo());
			if(sender == null){
				((App)activity.getApplication()).handleHaveBabyMessage(baby, message);
			}else {
				EaseUI.getInstance().getNotifier()
						.onNewMsg(message, sender.getName(), baby == null ? null : baby.getName());
			} 
			}
			
			break;
		}
		case EventOfflineMessage: {
			L.d("离线消息");
			@SuppressWarnings("unchecked")
			List<EMMessage> offlineMessages = (List<EMMessage>) event.getData();
			for (EMMessage offlineMsg : offlineMessages) {
				Baby tmpBaby = App.getBabyByGroupId(offlineMsg
						.getTo());
				// Messages for unknown groups get no badge refresh, but the whole batch still
				// reaches the notifier below.
				if (tmpBaby == null)
					continue;

				activity.runOnUiThread(new RefreshUnreadOfflineRunnable(this,tmpBaby));
			}
			activity.getNotifier().onNewMesg(offlineMessages);
			break;
		}

		case EventNewCMDMessage: {
			String action = ((CmdMessageBody) message.getBody()).action;// 获取自定义action

			String toastAction = "easemob.demo.cmd.toast";
			String cmdPrefix = activity.context.getString(R.string.cmd_message_prex);

			IntentFilter cmdFilter = new IntentFilter(toastAction);
			// The receiver is registered once, on the first command message, and kept until the
			// activity is destroyed.
			if (null == toastReceiver) {
				toastReceiver = new CmdToastReceiver(this);
				activity.context.registerReceiver(
						toastReceiver, cmdFilter);
			}

			Intent broadcastIntent = new Intent(toastAction);
			// The toast text is the localized command prefix followed by the action, carried in
			// the cmd_value extra.
			broadcastIntent.putExtra("cmd_value", cmdPrefix + action);
			// Sent with no required permission, so the receiver registered above gets it and shows
			// the toast.
			activity.context.sendBroadcast(broadcastIntent, null);

			break;
		}

		case EventDeliveryAck:
			// Acks only set a flag on the message object carried by the event.
			message.setDelivered(true);
			break;

		case EventReadAck:
			message.setAcked(true);
			break;

		default:
			break;
		}
    }
};
