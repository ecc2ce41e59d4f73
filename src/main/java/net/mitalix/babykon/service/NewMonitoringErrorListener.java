/*
 * Volley error callback for the new-monitoring request that only writes the error's text to the
 * debug log.
 */
package net.mitalix.babykon.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class NewMonitoringErrorListener implements Response.ErrorListener {
    final BluetoothLeService service;

    NewMonitoringErrorListener(final BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        L.d("newMonitoring onErrorResponse" + volleyError.toString());
    }
}
