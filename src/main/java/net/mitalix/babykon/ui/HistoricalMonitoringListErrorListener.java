/*
 * Error callback for SimpleHistoricalActivity's monitoring-list request. It is the failure
 * counterpart of HistoricalMonitoringListResponseListener, and both dismiss the activity's
 * progress dialog and call loadMonitors.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class HistoricalMonitoringListErrorListener implements Response.ErrorListener {
    final SimpleHistoricalActivity activity;

    HistoricalMonitoringListErrorListener(SimpleHistoricalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // A network failure still reloads monitors from the local database, so stored records stay
        // listed, before explaining the failure.
        activity.progressDialog.dismiss();
        activity.loadMonitors();
        L.d("monitoring_list onErrorResponse" + volleyError.toString());
        // Only NoConnectionError gets the no-connection text. Timeouts, HTTP error codes and every
        // other VolleyError get the poor-connection text.
        if (volleyError instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.error_no_connection, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.error_poor_connection, Toast.LENGTH_LONG).show();
        }
    }
}
