/*
 * Volley success handler for a monitoring data request. It parses the body as JSON, reads its
 * status and hands both to a MonitorSyncTask, then closes the shared progress dialog.
 */
package net.mitalix.babykon.ui;

import com.android.volley.Response;

import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class MonitoringDataResponseListener implements Response.Listener<String> {
    final PopActivity activity;

    MonitoringDataResponseListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        L.d("Monitoring_data response : " + response.toString());

        try {
            JSONObject jsonAll = new JSONObject(response.toString());
            String status = jsonAll.getString("status");
            // A missing status key throws JSONException and skips the task. execute starts the
            // task asynchronously, so the dialog below closes without waiting for it.
            new MonitorSyncTask(this, status, jsonAll).execute("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try block, so the static progress dialog closes even when the
        // reply is malformed.
        PopActivity.progressDialog.dismiss();
    }
}
