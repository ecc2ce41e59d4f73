/*
 * afinal HTTP callback for the server save of the edited baby. On success it moves any waiting
 * temporary avatar over the real avatar file, copies name and gender from editedBaby into baby,
 * writes baby to the database and disables the save item. On failure it only shows the server's
 * message, so the edits and the temporary file stay in place.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;
import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;

class ServerSaveCallBack extends AjaxCallBack {
    final HeaderOverlayConfigurationActivity activity;

    ServerSaveCallBack(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity, "服务器保存失败：" + strMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading(long count, long current) {
        L.d(current + "/" + count);
    }

    @Override
    public void onSuccess(Object t) {
        L.d("onSuccess");
        if (activity.tempAvatarFile.exists()) {
            activity.tempAvatarFile.renameTo(activity.avatarFile);
        }

        activity.baby.setName(activity.editedBaby.getName());
        activity.baby.setMale(activity.editedBaby.isMale());
        App.db.update(activity.baby);

        activity.saveMenuItem.setEnabled(false);
        Toast.makeText(activity, "服务器保存成功", Toast.LENGTH_SHORT).show();
    }
}
