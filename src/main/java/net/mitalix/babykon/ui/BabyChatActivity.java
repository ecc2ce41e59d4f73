/*
 * Shows one group conversation from the Easemob chat SDK as plain text lines and sends text
 * messages to it. The baby id from the intent selects the baby, and that baby's group id names the
 * conversation. While the activity is resumed it listens for chat events. Every event, send result
 * or local send rebuilds the whole list from the conversation and marks the conversation read.
 * Senders are shown by the name of the App user with that phone, or by their raw id.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.User;

/**
 * The chat of one baby's group: its text messages, a field and a send button.
 */
public class BabyChatActivity extends BaseActivity implements EMEventListener, EMCallBack, View.OnClickListener {
    private String groupId;
    private ArrayAdapter<String> adapter;
    private EditText mMessage;
    /**
     * One shared Runnable lets SDK callbacks, which may come from other threads, hand refresh to
     * the UI thread.
     */
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_chat);
        Baby baby = App.getBabyById(getIntent().getStringExtra("babyId"));
        groupId = baby.getEMGroupId();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(baby.getName());
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new BabyChatBackListener(this));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(android.R.id.list)).setAdapter(adapter);
        mMessage = (EditText) findViewById(R.id.et_message);
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so events only refresh a visible screen. The
        // refresh picks up messages that arrived while paused.
        EMChatManager.getInstance().registerEventListener(this);
        refresh();
    }

    @Override
    protected void onPause() {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onPause();
    }

    private void refresh() {
        // The list is cleared and refilled on every call, so it always mirrors the conversation.
        // Non-text message bodies are skipped.
        adapter.clear();
        EMConversation conversation = EMChatManager.getInstance().getConversation(groupId);
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.getBody() instanceof TextMessageBody) {
                // Without a matching user, the line shows the sender id as given by the message.
                User sender = App.getUserByPhone(message.getFrom());
                adapter.add((sender != null ? sender.getName() : message.getFrom()) + ": "
                        + ((TextMessageBody) message.getBody()).getMessage());
            }
        }
        // Marked read on each refresh, since the messages are on screen.
        conversation.markAllMessagesAsRead();
    }

    @Override
    public void onClick(View v) {
        String text = mMessage.getText().toString().trim();
        // Whitespace-only input sends nothing and leaves the field as it is.
        if (text.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setChatType(EMMessage.ChatType.GroupChat);
            // With GroupChat as the chat type, the receipt is the group id rather than a user.
            message.setReceipt(groupId);
            message.addBody(new TextMessageBody(text));
            // Asynchronous; this activity gets onSuccess or onError when sending finishes.
            EMChatManager.getInstance().sendMessage(message, this);
            mMessage.setText("");
            // Refreshes right away, so the new message shows before the send callback arrives.
            refresh();
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        runOnUiThread(refresher);
    }

    @Override
    public void onSuccess() {
        runOnUiThread(refresher);
    }

    @Override
    public void onError(int code, String error) {
        // An error refreshes the same way as success; no error is shown to the user.
        runOnUiThread(refresher);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
