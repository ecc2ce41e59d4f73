/*
 * Completes an upload of a baby record. On success it reads the chat group id from the JSON reply
 * and marks both the held Baby and the instance App.getBabyById returns as synced with that id. It
 * then posts a CREATEG_GROUP event, writes the held Baby to the database and shows a toast. A
 * failed request or an unparsable reply only shows a toast with the baby's name and the error
 * message.
 */
package net.mitalix.babykon;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.http.AjaxCallBack;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class BabySaveCallBack extends AjaxCallBack {
    final App app;
    final Baby baby;

    BabySaveCallBack(App _app, Baby _baby) {
        super();
        app = _app;
        baby = _baby;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

        super.onFailure(t, errorNo, strMsg);
            Toast.makeText(App.appContext, baby.getName()+"服务器保存失败："+strMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading(long count, long current) {
        // Upload progress is only logged as current/total.
        L.d(current + "/" + count);
    }

    @Override
    public void onSuccess(Object t) {
        L.d("onSuccess");
        try {
            // EMGroupId is required; if the reply is not JSON or lacks it, the catch below reports
            // failure before any flag is changed.
            JSONObject response = new JSONObject(t.toString());
            baby.setEMGroupId(response.getString("EMGroupId"));
            baby.setIsSync(true);
            //覆盖
            Baby saveBaby = App.getBabyById(baby.getId());
            saveBaby.setIsSync(true);
            saveBaby.setEMGroupId(response.getString("EMGroupId"));

            EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.CREATEG_GROUP));
            App.db.update(baby);
            Toast.makeText(App.appContext, baby.getName()+"服务器保存成功", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(App.appContext, baby.getName()+"服务器保存失败："+e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
}
