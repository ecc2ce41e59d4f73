package net.mitalix.babykon;

import android.text.TextUtils;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalHttp;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges the server's baby list into the database and App.babies, then ends with a GETBABYOK
 * event.
 */
final class GetBabyResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        L.d("getBaby response : " + response.toString());

        try {
            JSONObject getbaby = new JSONObject(response.toString());
            if (getbaby.getString("status").equals("success")) {
                // Synced rows are dropped first. Babies still on the server are saved again below,
                // while unsynced local rows survive.
                App.db.deleteByWhere(Baby.class,"isSync='1'");//删除同步的baby
                JSONArray babylist = getbaby.optJSONArray("babylist");
                // A missing babylist removes every non-demo row; App.babies is rebuilt below either
                // way.
                if (babylist == null) {//服务器中baby表为空
                    L.d("delete allbaby");
                    App.db.deleteByWhere(Baby.class,"isDemo='0'");//删除服务器也没有的baby数据
                } else {
                    for (int i = 0; i < babylist.length(); i++) {
                        JSONObject baby = (JSONObject) babylist.get(i);
                        // Only entries with delete_status "0" come back. Any others stay removed
                        // if they were synced.
                        if ("0".equals(baby.getString("delete_status"))) {
                            Baby _baby = App.getBabyById(baby.getString("babyid"));

                            if (_baby == null) {
                                _baby = new Baby(baby.getString("babyid"), baby.getString("name"));
                                _baby.setIsSync(true);
                                _baby.setAlarmTemperature(Constant.WANING_TEMP_DEF.clone());
                                _baby.setBabyUser(baby.getString("babyuser"));
                                _baby.setEMGroupId(baby.optString("EMGroupId"));
                                _baby.setOpTime(App.opTimeFormat.format(new Date()));
                                _baby.setMale("1".equals(baby.getString("gender")));
                                _baby.setAvatar(baby.optString("avatarId"));
                                App.babies.add(_baby);
                                //覆盖
                                try {
                                    // Delete then save replaces any existing row. Errors are
                                    // swallowed so the remaining babies are still processed.
                                    App.db.delete(_baby);
                                    App.db.save(_baby);
                                } catch (Exception e) {
                                }
                            } else {
                                _baby.setIsSync(true);
                                _baby.setName(baby.getString("name"));
                                _baby.setBabyUser(baby.getString("babyuser"));
                                _baby.setEMGroupId(baby.optString("EMGroupId"));
                                _baby.setOpTime(App.opTimeFormat.format(new Date()));
                                _baby.setMale("1".equals(baby.getString("gender")));
                                _baby.setAvatar(baby.optString("avatarId"));

                                //覆盖
                                try {
                                    // The synced row was deleted above and an unsynced one is
                                    // deleted here, so this save puts it back.
                                    App.db.delete(_baby);
                                    App.db.save(_baby);
                                } catch (Exception e) {
                                }
                            }

                            // Every live baby is subscribed, whether new or already known.
                            MqttService.subscribeBaby(App.appContext, _baby.getId());

                            if (!TextUtils.isEmpty(baby.optString("avatarId"))) {
                                FinalHttp fh = new FinalHttp();
                                // Saved as <avatarDir>/<babyId>.jpg, e.g. ".../b42.jpg". Each
                                // finished download raises GETBABYOK again.
                                fh.download(baby.getString("avatarId"), true, App.avatarDir + "/" + _baby.getId() + ".jpg", new AvatarDownloadCallBack(this));
                            }
                        }

                    }
                }
                // Rebuilt in database order, preferring the in-memory instance over the row
                // just loaded.
                ArrayList<Baby> babis = new ArrayList<Baby>();
                List<Baby> saveBabieData = App.db.findAll(Baby.class);
                for (Baby babie : saveBabieData) {
                    Baby baby = App.getBabyById(babie.getId());
                    if (baby != null) {
                        babis.add(baby);
                    } else {
                        babis.add(babie);
                    }
                }
                App.babies = babis;
            }
            // Raised for any parsable reply, including a non-success status. A JSONException skips
            // it.
            EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETBABYOK));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
