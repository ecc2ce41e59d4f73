/*
 * Receives the monitoring-data reply for one monitor record opened from SimpleHistoricalActivity.
 * A parseable reply goes to SaveMonitoringDataTask together with its status field. Text that is
 * not JSON falls into the catch block: it closes the progress dialog, warns of a poor connection
 * and still opens MonitorDetailActivity for the activity's baby and this record.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the monitoring-data reply on the calling thread and hands storage to a background task.
 */
class HistoricalMonitoringDataResponseListener implements Response.Listener {
    final SimpleHistoricalActivity activity;
    final Monitor monitor;

    HistoricalMonitoringDataResponseListener(SimpleHistoricalActivity activity, Monitor monitor) {
        this.activity = activity;
        this.monitor = monitor;
    }

    @Override
    public void onResponse(Object response) {
        L.d("Monitoring_data response : " + response.toString());
        try {
            JSONObject result = new JSONObject(response.toString());
            // A reply with no status key also throws JSONException here, so it takes the same
            // fallback path as unparseable text.
            String status = result.getString("status");
            // The status is passed on unchecked. The task opens the detail screen whatever it is.
            new SaveMonitoringDataTask(this, status, result).execute("");
        } catch (JSONException e) {
            // An unparseable reply still opens the detail screen, with the same extras as the
            // normal path.
            e.printStackTrace();
            // On the normal path this listener does not close the dialog itself.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, R.string.error_poor_connection, Toast.LENGTH_LONG).show();
            // The three extras identify the baby and the record: the record id and its start time.
            Intent intent = new Intent(activity, MonitorDetailActivity.class);
            intent.putExtra("baby_id",activity.baby.getId());
            intent.putExtra("monitor_id",monitor.getRecordid());
            intent.putExtra("monitor_start_time",monitor.getStartTime());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_anim_open, R.anim.activity_anim_close);
        }
    }
}
