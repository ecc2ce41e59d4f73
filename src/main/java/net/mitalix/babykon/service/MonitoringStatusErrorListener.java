/*
 * Volley error callback for the monitoring-status request that only logs the error text, so a
 * failure leaves no other trace and nothing here retries it.
 */
package net.mitalix.babykon.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class MonitoringStatusErrorListener implements Response.ErrorListener {
    final BluetoothLeService service;

    MonitoringStatusErrorListener(final BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        L.d("monitoring_status onErrorResponse" + volleyError.toString());
    }

}
