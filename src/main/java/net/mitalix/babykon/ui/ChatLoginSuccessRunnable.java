/*
 * Runs on the UI thread after a successful chat login. It shows a toast, loads every group and
 * conversation through the EMChat managers, then starts a separate thread that updates the chat
 * nickname.
 */
package net.mitalix.babykon.ui;

import android.util.Log;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ChatLoginSuccessRunnable
  implements Runnable
{
  final ChatLoginCallback callback;

  ChatLoginSuccessRunnable(ChatLoginCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Log.d("main", "登陆聊天服务器成功！");
    Toast.makeText(this.callback.activity, "登陆聊天服务器成功", Toast.LENGTH_SHORT).show();
    EMGroupManager.getInstance().loadAllGroups();
    EMChatManager.getInstance().loadAllConversations();
    new Thread(new UpdateChatNickRunnable(this)).start();
  }
}
