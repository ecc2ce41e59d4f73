/*
 * Saves one monitor's downloaded readings to the local database off the UI thread, then opens that
 * monitor's detail screen. On a success status it deletes the stored MonitorData rows with the
 * monitor's record id. Inside one transaction it saves each entry of monitoring_data as a synced
 * row, then flags the monitor as loaded. onPostExecute runs on the main thread whatever happened,
 * dismissing the progress dialog and starting the detail activity.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.MonitorData;

import org.json.JSONArray;
import org.json.JSONObject;

class SaveMonitoringDataTask extends AsyncTask<String, Void, String> {
    final HistoricalMonitoringDataResponseListener callback;
    final String status;
    final JSONObject response;

    SaveMonitoringDataTask(HistoricalMonitoringDataResponseListener callback, String status, JSONObject response) {
        this.callback = callback;
        this.status = status;
        this.response = response;
    }

    @Override
    protected String doInBackground(String[] params) {
        try {
            // Any status other than success skips saving, and the detail screen still opens.
            if (status.equals("success")) {
                JSONArray monitoringData = response.getJSONArray("monitoring_data");
                App.db.getDb().beginTransaction();
                // sqlEscapeString quotes the id, so for record id 42 the clause is recordid ='42'.
                App.db.deleteByWhere(MonitorData.class, "recordid =" + DatabaseUtils.sqlEscapeString(String.valueOf(callback.monitor.getRecordid())));
                for (int i = 0; i < monitoringData.length(); i++) {
                    JSONObject object = monitoringData.getJSONObject(i);
                    // create_time is kept as the server's string. Temperature and position are
                    // parsed from their string forms, e.g. "36.5" to 36.5f and "2" to 2.
                    MonitorData monitorData = new MonitorData(callback.monitor.getRecordid(), object.get("create_time").toString(),
                            Float.parseFloat(object.get("temperature").toString()),
                            Integer.parseInt(object.get("position").toString()), callback.monitor, callback.activity.baby.getId());
                    monitorData.setIsSync(true);
                    App.db.save(monitorData);
                }
                App.db.getDb().setTransactionSuccessful();
                App.db.getDb().endTransaction();
                // The monitor is marked loaded only after the transaction has committed.
                callback.monitor.setLoad(true);
                App.db.update(callback.monitor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (App.db.getDb().inTransaction()) {
                App.db.getDb().endTransaction();
            }
        }
        // Any exception, including a non-numeric temperature or position, ends saving here and
        // rolls it back, the removal included. The return value is unused.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        callback.activity.progressDialog.dismiss();
        Intent intent = new Intent(callback.activity, MonitorDetailActivity.class);
        intent.putExtra("baby_id", callback.activity.baby.getId());
        intent.putExtra("monitor_id", callback.monitor.getRecordid());
        intent.putExtra("monitor_start_time", callback.monitor.getStartTime());
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.activity_anim_open, R.anim.activity_anim_close);
    }
}
