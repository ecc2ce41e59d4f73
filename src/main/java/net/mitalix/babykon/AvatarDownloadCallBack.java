/*
 * Follows an avatar download started by GetBabyResponseListener: progress is only logged, and each
 * finished download posts a GETBABYOK account event on the default EventBus, so that event can
 * arrive once per avatar as well as after the list reply.
 */
package net.mitalix.babykon;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.utils.L;

class AvatarDownloadCallBack extends AjaxCallBack {
    final GetBabyResponseListener parent;

    AvatarDownloadCallBack(GetBabyResponseListener _parent) {
        super();
        parent = _parent;
    }

    @Override
    public void onLoading(long count, long current) {
        L.d("下载进度：" + current + "/" + count);
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        L.d("下载图片完成");
        EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETBABYOK));
    }
}
