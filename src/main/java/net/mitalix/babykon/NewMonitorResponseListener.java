/*
 * Marks a monitoring session as synced once the server accepts it: on a "success" reply the
 * Monitor is re-read from the database by the held id, flagged and written back; other replies
 * change nothing.
 */
package net.mitalix.babykon;

import com.android.volley.Response;

import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class NewMonitorResponseListener implements Response.Listener {
    final App app;
    final String monitorId;

    NewMonitorResponseListener(App _app, String _monitorId) {
        app = _app;
        monitorId = _monitorId;
    }

    @Override
    public void onResponse(Object response) {
        L.d("newMonitoring response : " + response.toString());

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.getString("status").equals("success")) {
                // Loaded fresh by id rather than held as an object, so the update writes the
                // stored values plus the new flag.
                Monitor monitor = App.db.findById(monitorId, Monitor.class);
                monitor.setIsSync(true);
                App.db.update(monitor);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
