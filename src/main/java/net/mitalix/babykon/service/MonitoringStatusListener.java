/*
 * Handles a Volley response to a monitoring-status update by parsing it as JSON and writing a
 * debug log line when its "status" field is "success".
 */
package net.mitalix.babykon.service;

import com.android.volley.Response;

import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class MonitoringStatusListener implements Response.Listener {
    final BluetoothLeService service;

    MonitoringStatusListener(final BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object response) {
        L.d("monitoring_status response : " + response.toString());

        try {
            // A body that is not valid JSON, or that lacks a "status" string, raises
            // JSONException, which is printed and otherwise ignored.
            JSONObject jsonObject = new JSONObject(response.toString());
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                L.d("baby状态改变");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
