/*
 * Handles a failed monitoring-list request. It dismisses the shared progress dialog, logs the
 * error, and shows a long toast whose text depends on the error type.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class MonitoringListErrorListener implements com.android.volley.Response.ErrorListener {
    final PopActivity activity;

	MonitoringListErrorListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
		// Dismissed first so that no failure leaves the waiting dialog on screen behind the toast.
		PopActivity.progressDialog.dismiss();
		L.d("monitoring_list onErrorResponse"
				+ error.toString());
		// NoConnectionError shows the login timeout text; all others show the network text.
		if (error instanceof com.android.volley.NoConnectionError) {
			Toast.makeText(activity,
					R.string.comm_error_server_login_timeout,
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, R.string.comm_error_network,
					Toast.LENGTH_LONG).show();
		}
    }
}
