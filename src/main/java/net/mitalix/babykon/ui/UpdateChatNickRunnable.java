/*
 * Runs on the thread started after a successful chat login and sets the EMChat nickname to the
 * saved user_role preference, or to an empty string when none is stored.
 */
package net.mitalix.babykon.ui;

import com.easemob.chat.EMChatManager;

import net.mitalix.babykon.App;

class UpdateChatNickRunnable
  implements Runnable
{
  final ChatLoginSuccessRunnable successRunnable;

  UpdateChatNickRunnable(ChatLoginSuccessRunnable successRunnable)
  {
    this.successRunnable = successRunnable;
  }

  @Override
  public void run()
  {
    EMChatManager.getInstance().updateCurrentUserNick(App.prefs.getString("net.mitalix.babykon.user_role", ""));
  }
}
