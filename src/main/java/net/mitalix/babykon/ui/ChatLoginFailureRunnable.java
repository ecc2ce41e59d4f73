/*
 * Runs on the UI thread after a failed chat login and shows a short failure toast on the login
 * activity.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

class ChatLoginFailureRunnable
  implements Runnable
{
  final ChatLoginCallback callback;

  ChatLoginFailureRunnable(ChatLoginCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.callback.activity, "登陆聊天服务器失败", Toast.LENGTH_SHORT).show();
  }
}
