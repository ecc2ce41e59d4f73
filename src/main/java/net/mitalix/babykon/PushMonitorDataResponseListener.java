/*
 * Completes a push of one MonitorData record. On a "success" reply the held object is flagged as
 * synced and written back to the database. Other statuses leave it unchanged, and a malformed
 * reply only prints a stack trace.
 */
package net.mitalix.babykon;

import com.android.volley.Response;

import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class PushMonitorDataResponseListener implements Response.Listener {
    final App app;
    final MonitorData monitorData;

    PushMonitorDataResponseListener(App _app, MonitorData _data) {
        app = _app;
        monitorData = _data;
    }

    @Override
    public void onResponse(Object response) {
        L.d("pushMonitorData response : " + response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.getString("status").equals("success")) {
                // 上报成功，则更新上报状态
                monitorData.setIsSync(true);
                // The held object itself is updated, so the in-memory copy and the stored row
                // agree.
                App.db.update(monitorData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
