/*
 * Handles the avatar download that a successful login starts. On success it lets the base callback
 * run, then posts a GETUSEROK account status event on the default EventBus.
 */
package net.mitalix.babykon.ui;

import net.tsz.afinal.http.AjaxCallBack;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.utils.L;

class AvatarDownloadCallback
  extends AjaxCallBack
{
  final LoginResponseListener listener;

  AvatarDownloadCallback(LoginResponseListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onLoading(long count, long current)
  {
    L.d("下载进度：" + current + "/" + count);
  }

  @Override
  public void onSuccess(Object t)
  {
    super.onSuccess(t);
    de.greenrobot.event.EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETUSEROK));
    L.d("下载头像图片完成");
  }
}
