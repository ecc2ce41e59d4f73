/*
 * Parses the monitoring-list reply and saves each listed record as a Monitor for the current baby.
 * It then asks the activity to fetch the monitoring data.
 */
package net.mitalix.babykon.ui;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MonitoringListResponseListener implements com.android.volley.Response.Listener<String> {
    final PopActivity activity;

	MonitoringListResponseListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
		L.d("monitoring_list response : " + response.toString());
        try {
			JSONObject jsonObject = new JSONObject(response.toString());
			String status = jsonObject.getString("status");
			if (status.equals("success")) {
				JSONArray jsonArray = jsonObject
						.getJSONArray("monitoring_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = (JSONObject) jsonArray.get(i);
					Monitor monitor = new Monitor(obj.get("recordid")
							.toString(), obj.get("start_time").toString(),
							false, activity.currentBaby);
					// Deleting before saving replaces any stored copy of the same record, so
					// receiving the list again does not add duplicates.
					App.db.delete(monitor);
					App.db.save(monitor);
				}
			}
            // Runs for any status that parses, not only success; only a JSON error stops the
            // chain, and that path dismisses the progress dialog.
            activity.fetchMonitoringData();
		} catch (JSONException e) {
            PopActivity.progressDialog.dismiss();
            e.printStackTrace();
		}
    }
}
