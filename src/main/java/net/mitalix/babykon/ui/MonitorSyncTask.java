/*
 * Stores the readings of one monitoring record on a background thread, then refreshes the
 * activity's UI on the main thread. On a success status it loads the record by the activity's
 * recordId and replaces the record's saved readings with those in the response, all in one
 * transaction. It then sets the record as the baby's current monitor and passes the last reading
 * to the application's device temperature store.
 */
package net.mitalix.babykon.ui;

import android.os.AsyncTask;

import net.mitalix.babykon.App;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.MonitorData;
import net.mitalix.babykon.utils.L;

import org.json.JSONArray;
import org.json.JSONObject;

class MonitorSyncTask extends AsyncTask<String, Void, String> {
    final MonitoringDataResponseListener host;
    final String status;
    final JSONObject response;

	MonitorSyncTask(MonitoringDataResponseListener host, String status, JSONObject response) {
        this.host = host;
        this.status = status;
        this.response = response;
    }

    /**
     * Returns an empty string on every path; the result only signals completion to onPostExecute.
     */
    protected String syncMonitorData(String... args) {
		MonitorData monitorData = null;
		JSONArray jsonArray;
		try {
			if (status.equals("success")) {
				L.d("startMonitorDetailActivity1:"
						+ host.activity.recordId);
				// The old readings are deleted inside the transaction, so a failure below keeps
				// them.
				Monitor monitor = App.db.findById(
						host.activity.recordId, Monitor.class);
				App.db.getDb().beginTransaction();
				// quotes are doubled so the record id cannot break out of the SQL literal
				App.db.deleteByWhere(MonitorData.class,
						"recordid ='" + String.valueOf(monitor.getRecordid()).replace("'", "''") + "'");
				host.activity.currentBaby.setCurMonitor(monitor);
				jsonArray = response.getJSONArray("monitoring_data");
				// Each entry's create_time, temperature and position become a MonitorData linked
				// to the record and the current baby id, marked as synced. A non-numeric
				// temperature or position throws into the catch.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject monitorObject = jsonArray.getJSONObject(i);
					monitorData = new MonitorData(
							monitor.getRecordid(),
							monitorObject.get("create_time")
									.toString(), Float
									.parseFloat(monitorObject.get(
											"temperature").toString()),
									Integer.parseInt(monitorObject.get("position")
											.toString()),
									monitor,host.activity.currentBaby.getId());
					monitorData.setIsSync(true);
					App.db.save(monitorData);
				}
				// With an empty monitoring_data array, monitorData is still null here. This line
				// then throws, and the catch ends the transaction without marking it successful.
				L.d("monitorData.getTime"
						+ monitorData.getTime());
				((App)host.activity.getApplication())
						.putDeviceTemp(monitorData
								.getBabyid(), monitorData.getValue(), monitorData.getPosition());
				App.db.getDb().setTransactionSuccessful();
				App.db.getDb().endTransaction();
			}

		} catch (Exception e) {
            e.printStackTrace();
            // The progress dialog is dismissed here only on failure; the success path leaves it
            // alone.
            PopActivity.progressDialog.dismiss();
            // close a transaction left open by the failure so the database is not locked
            if (App.db.getDb().inTransaction()) {
                App.db.getDb().endTransaction();
            }
		}
		return "";
	}

	/**
	 * Runs on the main thread after the background work, whether or not the sync succeeded.
	 */
	protected void onSyncFinished(String result) {
		super.onPostExecute(result);
		host.activity.refreshUi();
	}

	@Override
	protected void onPostExecute(String result) {
		onSyncFinished(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return syncMonitorData(params);
	}
}
