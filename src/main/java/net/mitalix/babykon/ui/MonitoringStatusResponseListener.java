/*
 * Volley success handler for a monitoring status report. It parses the reply and logs a
 * state-change message when status is "success". Any other status, and any JSON error, has no
 * effect beyond logging.
 */
package net.mitalix.babykon.ui;

import com.android.volley.Response;

import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

final class MonitoringStatusResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        L.d("monitoring_status response : " + response.toString());
        JSONObject jsonRoot;
        try {
            jsonRoot = new JSONObject(response.toString());
            String status = jsonRoot.getString("status");
            if (status.equals("success")) {
                L.d("baby状态改变");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
