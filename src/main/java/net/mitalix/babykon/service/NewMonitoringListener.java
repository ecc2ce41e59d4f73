/*
 * Volley listener for the reply to one monitor's newMonitoring request. It parses the reply and,
 * on success, sets that Monitor's sync flag in App.db. It is built per request from the service
 * and the id of the monitor to mark.
 */
package net.mitalix.babykon.service;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class NewMonitoringListener implements Response.Listener {
    final BluetoothLeService service;
    final String monitorId;

    NewMonitoringListener(final BluetoothLeService service, final String monitorId) {
        this.service = service;
        this.monitorId = monitorId;
    }

    /**
     * Only a "success" status marks the local Monitor synced. A missing status key or a malformed
     * body is caught as JSONException and leaves isSync unchanged.
     */
    @Override
    public void onResponse(Object response) {
        // toString turns either a String or a JSONObject response into text, and that text is
        // parsed again below.
        L.d("newMonitoring response : " + response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                // The row is loaded again by id, so the update writes its current stored state
                // with only the flag changed.
                Monitor monitor = App.db.findById(monitorId, Monitor.class);
                monitor.setIsSync(true);
                App.db.update(monitor);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
