/*
 * Runnable run after a successful chat-server login. It loads all groups, then all conversations,
 * into the chat SDK managers, records the success in the debug log, and shows a short toast on the
 * callback fragment's activity.
 */
package net.mitalix.babykon.ui;

import android.util.Log;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ChatLoginSuccessTask implements Runnable {
    final SignUpChatLoginCallback callback;

    ChatLoginSuccessTask(SignUpChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        Log.d("main", "登陆聊天服务器成功！");
        Toast.makeText(callback.fragment.getActivity(),"登陆聊天服务器成功",Toast.LENGTH_SHORT).show();
    }
}
