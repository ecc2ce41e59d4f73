/*
 * Takes the monitoring_list reply for SimpleHistoricalActivity's current baby. Each entry becomes
 * a Monitor built from recordid, start_time, false and the activity's baby, and is saved through
 * App.db only when findById finds no row with that id. The activity then reloads its list from the
 * database, so what is shown is the local copy, not the reply itself.
 */
package net.mitalix.babykon.ui;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Merges the server's monitor list into the local database, then reloads the list from it.
 */
class HistoricalMonitoringListResponseListener implements Response.Listener {
    final SimpleHistoricalActivity activity;

    HistoricalMonitoringListResponseListener(SimpleHistoricalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        L.d("monitoring_list response : " + response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            String status = jsonObject.getString("status");
            if (status.equals("success")) {
                JSONArray monitoring_list = jsonObject.getJSONArray("monitoring_list");
                // An empty array saves nothing but still reaches the dismiss-and-reload steps
                // below.
                for (int i = 0; i < monitoring_list.length(); i++) {
                    JSONObject object = (JSONObject) monitoring_list.get(i);
                    // A missing recordid or start_time throws JSONException. Entries before it
                    // stay saved, later ones are skipped, and loadMonitors is not called.
                    Monitor monitor = new Monitor(object.get("recordid").toString(), object.get("start_time").toString(), false, activity.baby);
                    // Only record ids not already stored are inserted, so existing rows keep their
                    // saved state.
                    Monitor tmpMonitor = App.db.findById(monitor.getRecordid(), Monitor.class);
                    if (tmpMonitor == null) {
                        App.db.save(monitor);
                    }
                }
            }
            // A non-success status still dismisses the dialog and reloads local data. A parse
            // failure only dismisses it.
            activity.progressDialog.dismiss();
            activity.loadMonitors();
        } catch (JSONException e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
