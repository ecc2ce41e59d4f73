/*
 * Dispatches chat SDK events. When no app screen is in the foreground, new and offline messages
 * become notifications, and command messages become toasts through a broadcast receiver registered
 * on first use. Delivery and read acknowledgements set flags on the message whether or not a
 * screen is showing. Other event kinds are ignored.
 */
package net.mitalix.babykon;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;

import java.util.List;

import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;

class ChatEventListener implements EMEventListener {
    final App app;

    ChatEventListener(App _app) {
        app = _app;
        receiver = null;
    }

    /**
     * Created on the first command message handled in the background and kept registered on the
     * application context, so later command messages reuse it instead of registering another.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Stays null when the event data is not a single message, as for offline events whose data
        // is a list.
        EMMessage message = null;
        if (event.getData() instanceof EMMessage) {
            message = (EMMessage) event.getData();
        }
        L.d("收到消息" + event.getEvent());
        switch (event.getEvent()) {
            case EventNewMessage: //普通消息
            {
                // With a screen in the foreground nothing is notified here; only the log line
                // below runs.
                if (!app.easeUI.hasForegroundActivies()) {
                    User user = App.getUserByPhone(message.getFrom());
                    Baby baby = App.getBabyByGroupId(message.getTo());
                    // A sender outside the stored contacts goes to App.handleHaveBabyMessage,
                    // together with the baby found by the target group id, which may be null.
                    if (user == null) { // 不在用户通讯录中
                        app.handleHaveBabyMessage(baby, message);
                    } else {
                        // A message to a group matching no stored baby still notifies, with a null
                        // baby name.
                        app.getNotifier().onNewMsg(message, user.getName(), baby == null ? null : baby.getName());
                    }
                }
                L.d("收到消息message" + message);
                break;
            }
            case EventOfflineMessage: {
                L.d("离线消息");
                if (!app.easeUI.hasForegroundActivies()) {
                    // For this event the data is a list of messages rather than one, so it is cast
                    // here instead of using message.
                    List<EMMessage> messages = (List<EMMessage>) event.getData();
                    app.getNotifier().onNewMesg(messages);
                }
                break;
            }

            case EventNewCMDMessage: {
                if (app.easeUI.hasForegroundActivies()) break; // PopActivity's listener shows it then
                CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
                String cmdAction = cmdMsgBody.action;
                String prefix = App.appContext.getString(R.string.receive_cmd_message);
                // The filter and the broadcast below use the same action string, so the receiver
                // registered here gets the intent and shows cmd_value as a toast.
                IntentFilter cmdFilter = new IntentFilter("easemob.demo.cmd.toast");
                if (receiver == null) {
                    receiver = new CmdToastReceiver(this);
                    App.appContext.registerReceiver(receiver, cmdFilter);
                }

                Intent broadcastIntent = new Intent("easemob.demo.cmd.toast");
                // The toast text is the localized receive_cmd_message prefix followed directly by
                // the command's action, with no separator.
                broadcastIntent.putExtra("cmd_value", prefix + cmdAction);
                App.appContext.sendBroadcast(broadcastIntent, null);
                break;
            }

            case EventDeliveryAck: {
                message.setDelivered(true);
                break;
            }

            case EventReadAck: {
                message.setAcked(true);
                break;
            }

            default:
                break;
        }
    }
}
