/*
 * Runnable that shows a short toast saying the chat-server login failed, on the activity of the
 * callback's fragment.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

class ChatLoginFailureTask implements Runnable {
    final SignUpChatLoginCallback callback;

    ChatLoginFailureTask(SignUpChatLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.fragment.getActivity(),"登陆聊天服务器失败",Toast.LENGTH_SHORT).show();
    }
}
