/*
 * Confirms removal of the baby shown in HeaderOverlayConfigurationActivity and takes one of three
 * paths. If the baby's owner matches the user_id stored in preferences and the baby was never
 * synced, it is removed locally at once. If it was synced, it is deleted through the activity's
 * deleteBaby call, but only when a network is available. A baby owned by someone else goes to
 * cancelShare with the stored user id instead.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.utils.Utils;

class DeleteBabyDialogListener implements DialogInterface.OnClickListener {
    final HeaderOverlayConfigurationActivity activity;

    DeleteBabyDialogListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.baby.getBabyUser().equals(App.prefs.getString("net.mitalix.babykon.user_id", ""))) {//取消自己宝宝的监测
            if (!activity.baby.isSync()) {//删除的是没有同步过的宝宝，只删除本地数据库
                File avatarFile = new File(App.avatarDir, activity.baby.getId() + ".jpg");
                avatarFile.delete();
                App.db.delete(activity.baby);

                // The loop stops at the first id match, so the list is not iterated further once
                // it has been modified.
                for (Baby baby : App.babies) {
                    if (baby.getId().equals(activity.baby.getId())) {
                        App.babies.remove(baby);
                        break;
                    }
                }

                // Removing the last baby brings in a demo baby through App.addDemoBaby.
                if (App.babies.size() == 0) {
                    ((App) activity.getApplication()).addDemoBaby();
                }

                // Result 1001 with baby_id matches the server-driven removal paths, and the
                // activity then closes.
                Intent intent = new Intent();
                intent.putExtra("baby_id", activity.baby.getId());
                activity.setResult(1001, intent);
                activity.finish();
            } else {//删除的是同步过的宝宝
                if (Utils.isNetworkAvailable(activity)) {//有网络，通知服务器同步删除
                    activity.deleteBaby(activity.baby);
                } else {//没有网络，不能删除baby
                    Toast.makeText(activity, "请先打开网络", Toast.LENGTH_SHORT).show();
                }
            }

        } else {//取消关注他人的宝宝
            activity.cancelShare(App.prefs.getString("net.mitalix.babykon.user_id", ""), activity.baby);
        }
    }
}
