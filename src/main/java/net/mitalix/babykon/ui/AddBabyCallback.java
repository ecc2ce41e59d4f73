/*
 * Reports the server's answer to saving a new baby. On success it parses the JSON reply, stores
 * the returned group id on the shared Baby, marks it synced, posts a CREATEG_GROUP account event,
 * writes the baby to App.db and shows a toast. A failed request or an unreadable reply only shows
 * a failure toast with the error text.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;
import net.mitalix.babykon.App;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class AddBabyCallback extends AjaxCallBack {

    final AddBabyActivity activity;
    final Baby baby;

    AddBabyCallback(AddBabyActivity activity, Baby baby) {
        this.activity = activity;
        this.baby = baby;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // The base handler runs first, then the toast adds the library's error message after the
        // fixed failure text.
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(activity, "服务器保存失败：" + strMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading(long count, long current) {
        L.d(current + "/" + count);
    }

    @Override
    public void onSuccess(Object t) {
        L.d("add_baby onSuccess" + t.toString());
        JSONObject json;
        try {
            // A reply that isn't a JSON object throws here, before any field of the baby changes.
            json = new JSONObject(t.toString());
            // Runs after the key lookup, so a reply without "EMGroupId" leaves the baby unsynced,
            // as in the database, and shows the failure instead of the success toast.
            baby.setEMGroupId(json.getString("EMGroupId"));
            baby.setIsSync(true);
            // The event is posted before App.db.update, so a subscriber can run while the stored
            // row still holds the old values.
            de.greenrobot.event.EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.CREATEG_GROUP));
            App.db.update(baby);
            Toast.makeText(activity, "服务器保存成功", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "服务器保存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

}
