/*
 * Handles the reply to saving the user's profile. A failure only shows the error text. A success
 * moves the temp avatar file into the real avatar's place, saves the trimmed name to App.prefs,
 * posts GETUSEROK, shows a toast and disables the save item.
 */
package net.mitalix.babykon.ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;
import net.mitalix.babykon.App;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.utils.L;

class PersonalInfoCallback extends AjaxCallBack {

    final PersonalActivity activity;

    PersonalInfoCallback(PersonalActivity personalActivity) {
        activity = personalActivity;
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
        SharedPreferences.Editor editor;
        // Only a pending avatar pick is moved. Without a temp file the current avatar stays as it
        // is.
        if (activity.tempFile.exists()) {
            activity.tempFile.renameTo(activity.avatarFile);
        }

        editor = App.prefs.edit();
        editor.putString("net.mitalix.babykon.user_role", activity.mUserName.getText().toString().trim());
        // commit writes synchronously, so the name is stored before the event is posted.
        editor.commit();
        de.greenrobot.event.EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETUSEROK));
        Toast.makeText(activity, "服务器保存成功", Toast.LENGTH_SHORT).show();
        activity. saveItem.setEnabled(false);
    }
}
