/*
 * Merges the server's baby list into local storage and App.babies. On a "success" reply it first
 * drops every synced row. Each listed baby not marked deleted is then updated or created in
 * memory, its row rewritten, subscribed through MqttService and given an avatar download. Finally
 * the in-memory list is rebuilt from the database, preferring existing in-memory objects. A
 * GETBABYOK event follows any parsed reply, success or not.
 */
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

final class GetBabyResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        L.d("getBaby response : " + response.toString());

        try {
            JSONObject reply = new JSONObject(response.toString());
            if (reply.getString("status").equals("success")) {
                // Rows with isSync other than '1' survive this delete; synced rows come back only
                // if the server still lists the baby.
                App.db.deleteByWhere(Baby.class,"isSync='1'");//删除同步的baby
                // optJSONArray gives null both when the key is missing and when it is not an
                // array.
                JSONArray babyList = reply.optJSONArray("babylist");
                // A missing babylist removes every non-demo row; App.babies is rebuilt below either
                // way.
                if (babyList == null) {//服务器中baby表为空
                    L.d("delete allbaby");
                    App.db.deleteByWhere(Baby.class,"isDemo='0'");//删除服务器也没有的baby数据
                } else {
                    for (int i = 0; i < babyList.length(); i++) {
                        JSONObject babyJson = (JSONObject) babyList.get(i);
                        // Only entries with delete_status "0" are applied; others are skipped, and
                        // as their synced rows were removed above they vanish after the rebuild
                        // unless an unsynced row remains.
                        if ("0".equals(babyJson.getString("delete_status"))) {
                            // Existing in-memory Babies are updated in place, so other references
                            // to them see the new values.
                            Baby baby = App.getBabyById(babyJson.getString("babyid"));

                            if (baby == null) {
                                baby = new Baby(babyJson.getString("babyid"), babyJson.getString("name"));
                                baby.setIsSync(true);
                                // The default alarm temperature is cloned so each new baby gets
                                // its own copy rather than sharing the constant.
                                baby.setAlarmTemperature(Constant.WANING_TEMP_DEF.clone());
                                baby.setBabyUser(babyJson.getString("babyuser"));
                                baby.setEMGroupId(babyJson.optString("EMGroupId"));
                                baby.setOpTime(App.opTimeFormat.format(new Date()));
                                // Any gender other than "1", including a missing-looking "0", sets
                                // male to false.
                                baby.setMale("1".equals(babyJson.getString("gender")));
                                baby.setAvatar(babyJson.optString("avatarId"));
                                // Added to App.babies directly; the rebuild below then uses
                                // whatever getBabyById returns for each stored id.
                                App.babies.add(baby);
                                //覆盖
                                try {
                                    // Delete-then-save overwrites any stored row; a database
                                    // failure is swallowed so the loop continues with the next
                                    // baby.
                                    App.db.delete(baby);
                                    App.db.save(baby);
                                } catch (Exception e) {
                                }
                            } else {
                                baby.setIsSync(true);
                                baby.setName(babyJson.getString("name"));
                                baby.setBabyUser(babyJson.getString("babyuser"));
                                baby.setEMGroupId(babyJson.optString("EMGroupId"));
                                baby.setOpTime(App.opTimeFormat.format(new Date()));
                                baby.setMale("1".equals(babyJson.getString("gender")));
                                baby.setAvatar(babyJson.optString("avatarId"));

                                //覆盖
                                try {
                                    // The synced row was deleted above and an unsynced one is
                                    // deleted here, so this save puts it back.
                                    App.db.delete(baby);
                                    App.db.save(baby);
                                } catch (Exception e) {
                                }
                            }

                            // Every active baby is subscribed on each successful fetch, whether
                            // new or existing.
                            MqttService.subscribeBaby(App.appContext, baby.getId());

                            // When avatarId is absent optString gives an empty string and no
                            // download starts; otherwise its value is the download URL, saved as
                            // avatarDir/<babyId>.jpg with resume enabled.
                            if (!TextUtils.isEmpty(babyJson.optString("avatarId"))) {
                                FinalHttp fh = new FinalHttp();
                                fh.download(babyJson.getString("avatarId"), true, App.avatarDir + "/" + baby.getId() + ".jpg", new AvatarDownloadCallBack(this));
                            }
                        }

                    }
                }
                // One entry per stored row, in findAll order, using the in-memory Baby when one
                // exists so its runtime state is kept, else the loaded row; in-memory babies with
                // no row are dropped. Example: rows A and B with only A in memory give [in-memory
                // A, loaded B].
                ArrayList<Baby> babies = new ArrayList<Baby>();
                List<Baby> savedBabies = App.db.findAll(Baby.class);
                for (Baby saved : savedBabies) {
                    Baby current = App.getBabyById(saved.getId());
                    if (current != null) {
                        babies.add(current);
                    } else {
                        babies.add(saved);
                    }
                }
                App.babies = babies;
            }
            // Posted even when status is not "success", so subscribers learn the fetch finished.
            EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETBABYOK));
        } catch (JSONException e) {
            // A JSON error anywhere, even midway through the loop, skips both the rebuild and the
            // event; rows already rewritten stay as they are.
            e.printStackTrace();
        }
    }
}
