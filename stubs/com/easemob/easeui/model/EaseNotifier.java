// Stand-in for EaseUI's notifier (as the app customised it): a plain notification naming the sender and baby, with the message text.
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.easeui.domain.EaseUser;

import java.util.List;

public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private final Context context;
    private final NotificationManager manager;
    private int count;

    public EaseNotifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public synchronized void onNewMsg(EMMessage message, String senderName, String babyName) {
        count++;
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(babyName == null ? senderName : senderName + " · " + babyName)
                .setContentText(message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "")
                .setNumber(count)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    /** Offline messages have no baby name; the sender is named by the profile provider. */
    public void onNewMesg(List<EMMessage> messages) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        for (EMMessage message : messages) {
            EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
            onNewMsg(message, user == null ? message.getFrom() : user.getNick(), null);
        }
    }

    public synchronized void resetNotificationCount() {
        count = 0;
    }

    public void cancelNotificaton() {
        manager.cancel(NOTIFY_ID);
    }
}
