/*
 * Volley error callback for pushing monitor data that only logs the error, so the matching local
 * record stays unsynced and nothing here retries it.
 */
package net.mitalix.babykon.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class PushMonitorDataErrorListener implements Response.ErrorListener {
    final BluetoothLeService service;

    PushMonitorDataErrorListener(final BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        L.d("pushMonitorData onErrorResponse" + volleyError.toString());
    }
}
