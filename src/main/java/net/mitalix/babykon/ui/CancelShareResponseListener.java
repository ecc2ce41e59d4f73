/*
 * Handles the server's reply to the cancel-share request for a baby. A success status removes
 * every local trace of that baby: the avatar file, the in-memory list entry, its medical records,
 * its monitor sessions and their data points, and the baby row. It then returns result 1001 with
 * the baby id and finishes the activity. Any other status only shows a failure toast. A reply that
 * is not JSON, or that has no status, is caught and closes the progress dialog.
 */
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

class CancelShareResponseListener implements Response.Listener<Object> {
    final HeaderOverlayConfigurationActivity activity;

    /**
     * The baby the request concerned. It is matched against App.babies by id and used for every
     * database delete, while the avatar file name and the result extra read activity.baby instead.
     */
    final Baby baby;

    CancelShareResponseListener(HeaderOverlayConfigurationActivity activity, Baby baby) {
        this.activity = activity;
        this.baby = baby;
    }

    @Override
    public void onResponse(Object response) {
        activity.progressDialog.dismiss();
        L.d("cancel_share response : " + response.toString());

        try {
            JSONObject json = new JSONObject(response.toString());
            String status = json.getString("status");

            if (status.equals("success")) {
                if (status.equals("success")) {
                    File avatarFile = new File(App.avatarDir, activity.baby.getId() + ".jpg");
                    avatarFile.delete();

                    // At most one entry is removed: the loop breaks right after remove, so
                    // iteration never continues over the modified list. remove is given the stored
                    // baby object, so the match depends on that object's equals.
                    for (Baby baby : App.babies) {
                        if (CancelShareResponseListener.this.baby.getId().equals(baby.getId())) {
                            App.babies.remove(CancelShareResponseListener.this.baby);
                            break;
                        }
                    }

                    // If the list is now empty, it is refilled through App.addDemoBaby.
                    if (App.babies.size() == 0) {
                        ((App) activity.getApplication()).addDemoBaby();
                    }
                    //删除数据库内药物数据
                    App.db.deleteByWhere(Medical.class, "baby_id='" + CancelShareResponseListener.this.baby.getId() + "'");
                    //先查出监测记录，再删除数据库内监测数据
                    java.util.List<Monitor> monitors = App.db.findAllByWhere(Monitor.class, "baby_id='" + CancelShareResponseListener.this.baby.getId() + "'");
                    App.db.deleteByWhere(Monitor.class, "baby_id='" + CancelShareResponseListener.this.baby.getId() + "'");
                    //删除数据库内监测数据点数据
                    for (Monitor monitor : monitors) {
                        // Data points are keyed by monitor_start_time, so each start time from the
                        // list read before the monitor delete selects that session's points.
                        App.db.deleteByWhere(MonitorData.class, "monitor_start_time='" + monitor.getStartTime() + "'");
                    }
                    App.db.delete(CancelShareResponseListener.this.baby);

                    Toast.makeText(activity.getApplicationContext(), CancelShareResponseListener.this.baby.getName() + "取消关注成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("baby_id", activity.baby.getId());

                    // Result code 1001 with a baby_id extra is the same result that
                    // DeleteBabyDialogListener and RemoveBabyResponseListener return after a
                    // removal.
                    activity.setResult(1001, intent);

                    activity.finish();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(activity.getApplicationContext(), CancelShareResponseListener.this.baby.getName() + "取消关注失败", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A malformed reply skips every delete, and this dismiss repeats the one at the top.
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }

    }
}
