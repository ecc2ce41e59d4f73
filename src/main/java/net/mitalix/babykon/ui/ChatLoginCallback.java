package net.mitalix.babykon.ui;

import android.util.Log;

import com.easemob.EMCallBack;

class ChatLoginCallback
  implements EMCallBack
{
  final LoginActivity activity;

  ChatLoginCallback(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  /**
   * Chat callbacks are handed to runOnUiThread because the toasts must be shown on the main
   * thread.
   */
  @Override
  public void onError(int paramInt, String paramString)
  {
    Log.d("main", "登陆聊天服务器失败！" + paramString);
    this.activity.runOnUiThread(new ChatLoginFailureRunnable(this));
  }

  @Override
  public void onProgress(int paramInt, String paramString) {}

  @Override
  public void onSuccess()
  {
    this.activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
  }
}
