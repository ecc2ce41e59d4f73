/*
 * Error handler for downloading one monitor's data. It dismisses the progress dialog and shows a
 * no-connection or poor-connection toast. It still opens that monitor's detail screen with the
 * open and close animations, so the detail screen is reached even when the download fails.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Monitor;

class MonitoringDataErrorListener implements Response.ErrorListener {
    final SimpleHistoricalActivity activity;
    final Monitor monitor;

    MonitoringDataErrorListener(SimpleHistoricalActivity activity, Monitor monitor) {
        this.activity = activity;
        this.monitor = monitor;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
        if (volleyError instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.error_no_connection, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.error_poor_connection, Toast.LENGTH_LONG).show();
        }
        // These extras match the ones SaveMonitoringDataTask sends on success: the baby id, the
        // monitor's record id and its start time.
        Intent intent = new Intent(activity, MonitorDetailActivity.class);
        intent.putExtra("baby_id", activity.baby.getId());
        intent.putExtra("monitor_id", monitor.getRecordid());
        intent.putExtra("monitor_start_time", monitor.getStartTime());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_anim_open, R.anim.activity_anim_close);
    }
}
