/*
 * Error side of PopActivity's monitoring-data request. The dialog it closes is the static
 * PopActivity.progressDialog, not a field of the instance it holds. That instance serves only as
 * the toast context.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

/**
 * Error callback for the monitoring-data request. It dismisses the shared progress dialog and
 * shows one of two toasts.
 */
class MonitoringDataErrorHandler implements com.android.volley.Response.ErrorListener {
    final PopActivity activity;

	MonitoringDataErrorHandler(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
		PopActivity.progressDialog.dismiss();
		L.d("monitoring_status onErrorResponse"
				+ error.toString());
		// A NoConnectionError gets the login timeout text. Every other error gets the network text.
		if (error instanceof com.android.volley.NoConnectionError) {
			Toast.makeText(activity,
					R.string.comm_error_server_login_timeout,
					Toast.LENGTH_LONG).show();
		} else {
			// Timeouts, HTTP error codes and parse failures all reach this branch.
			Toast.makeText(activity, R.string.comm_error_network,
					Toast.LENGTH_LONG).show();
		}
    }
}
