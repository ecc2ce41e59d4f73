/*
 * Passes the chat login result from EMCallBack to the login activity's UI thread as a failure or
 * success runnable, and each runnable reaches the activity back through this callback's field.
 */
package net.mitalix.babykon.ui;

import android.util.Log;

import com.easemob.EMCallBack;

class ChatLoginCallback
  implements EMCallBack
{
  final LoginActivity activity;

  ChatLoginCallback(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(int code, String message)
  {
    Log.d("main", "登陆聊天服务器失败！" + message);
    this.activity.runOnUiThread(new ChatLoginFailureRunnable(this));
  }

  @Override
  public void onProgress(int progress, String status) {}

  @Override
  public void onSuccess()
  {
    this.activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
  }
}
