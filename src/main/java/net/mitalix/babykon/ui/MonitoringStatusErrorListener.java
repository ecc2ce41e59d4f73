/*
 * Volley error handler for a monitoring status report that only logs the error and leaves the UI
 * and the baby state unchanged.
 */
package net.mitalix.babykon.ui;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import net.mitalix.babykon.utils.L;

final class MonitoringStatusErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("monitoring_status onErrorResponse" + error.toString());
    }
}
