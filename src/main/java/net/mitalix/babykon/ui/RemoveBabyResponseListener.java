package net.mitalix.babykon.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import java.io.File;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Medical;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveBabyResponseListener implements Response.Listener<Object> {
    final HeaderOverlayConfigurationActivity activity;

    final Baby baby;

    RemoveBabyResponseListener(HeaderOverlayConfigurationActivity activity, Baby baby) {
        this.activity = activity;
        this.baby = baby;
    }

    @Override
    public void onResponse(Object response) {
        // The dialog is dismissed first, so it closes on every outcome, including a body that is
        // not JSON.
        L.d("addBaby response : " + response.toString());
        activity.progressDialog.dismiss();
        try {
            JSONObject res = new JSONObject(response.toString());
            String status_response = res.getString("status");


            // Only status "success" removes local data. Any other status keeps everything and
            // shows a toast. A missing status key lands in the catch with no toast.
            if (status_response.equals("success")) {

                File avatarFile = new File(App.avatarDir, activity.baby.getId() + ".jpg");
                avatarFile.delete();

                // The loop stops right after the remove, because iterating on after changing the
                // list can throw ConcurrentModificationException.
                for (Baby baby : App.babies) {
                    if (baby.getId().equals(activity.baby.getId())) {
                        App.babies.remove(baby);
                        break;
                    }
                }

                // A demo baby is added whenever the last baby is removed, so the list never ends
                // up empty.
                if (App.babies.size() == 0) {
                    ((App) activity.getApplication()).addDemoBaby();
                }
                //删除数据库内药物数据
                App.db.deleteByWhere(Medical.class, "baby_id='" + baby.getId() + "'");
                //先查出监测记录，再删除数据库内监测数据
                java.util.List<Monitor> monitors = App.db.findAllByWhere(Monitor.class, "baby_id='" + baby.getId() + "'");
                // The monitor list was read before this delete, because its start times are needed
                // below.
                App.db.deleteByWhere(Monitor.class, "baby_id='" + baby.getId() + "'");
                //删除数据库内监测数据点数据
                for (Monitor monitor : monitors) {
                    // MonitorData rows carry no baby id. They are matched through each removed
                    // monitor's start time.
                    App.db.deleteByWhere(MonitorData.class, "monitor_start_time='" + monitor.getStartTime() + "'");
                }
                App.db.delete(baby);

                Toast.makeText(activity.getApplicationContext(), "服务器移除成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("baby_id", activity.baby.getId());
                // Result 1001 with baby_id tells the caller which baby is gone.
                activity.setResult(1001, intent);
                activity.finish();
            } else {
                Toast.makeText(activity.getApplicationContext(), "服务器移除失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
