/*
 * Volley error handler for the monitoring status query. On any network or server error it closes
 * the progress dialog, falls back to opening the monitor locally, and logs the error.
 */
package net.mitalix.babykon.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import net.mitalix.babykon.utils.L;

class MonitoringQueryErrorListener implements Response.ErrorListener {
    final PopActivity activity;

    MonitoringQueryErrorListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PopActivity.progressDialog.dismiss();
        activity.openMonitor();
        L.d("monitoring_status onErrorResponse" + error.toString());
    }
}
