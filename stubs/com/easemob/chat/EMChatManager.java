// Stand-in for the chat SDK's EMChatManager: an in-process chat service (login, conversations, sending to the registered listeners).
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<EMEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    volatile String user;
    private String nick;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.addIfAbsent(listener);
    }

    public void registerEventListener(EMEventListener listener) {
        eventListeners.addIfAbsent(listener);
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public boolean isConnected() {
        return user != null;
    }

    // Conversations are kept in memory, so they are always loaded.
    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversations.put(id, conversation = new EMConversation());
        }
        return conversation;
    }

    public void login(final String user, final String pwd, final EMCallBack callback) {
        // As over a network, the answer comes after the caller's current work on the main thread.
        final CountDownLatch sent = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(sent::countDown);
        new Thread(() -> {
            try {
                sent.await();
            } catch (InterruptedException e) {
                return;
            }
            // Any non-empty user and password are accepted and nothing is checked against
            // accounts, unlike the SDK, which authenticates with its server.
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
                callback.onError(-1005, "invalid user or password");
                return;
            }
            this.user = user;
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            callback.onSuccess();
        }).start();
    }

    public void logout() {
        user = null;
    }

    public void updateCurrentUserNick(String nick) {
        this.nick = nick;
    }

    /** Puts the message in its receipt's conversation and hands it to the event listeners as a new message from the logged-in user. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (user == null) {
            callback.onError(-1001, "not logged in");
            return;
        }
        message.from = user;
        message.msgTime = System.currentTimeMillis();
        String blocker = message.chatType == EMMessage.ChatType.GroupChat
                ? EMGroupManager.getInstance().group(message.to).blocker : null;
        if (blocker != null && !blocker.equals(user)) { // a blocked group's messages don't reach who blocked it
            callback.onSuccess();
            return;
        }
        getConversation(message.to).add(message);
        EMNotifierEvent event = new EMNotifierEvent(message.type == EMMessage.Type.CMD
                ? EMNotifierEvent.Event.EventNewCMDMessage : EMNotifierEvent.Event.EventNewMessage, message);
        // The sender's own listeners get the message at once on the calling thread, which the SDK
        // does not do for messages its own user sends.
        for (EMEventListener listener : eventListeners) {
            listener.onEvent(event);
        }
        callback.onSuccess();
    }
}
