/*
 * Error side of the monitor-data push: the error is only logged, leaving the MonitorData's sync
 * flag as it was.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class PushMonitorDataErrorListener implements Response.ErrorListener {
    final App app;

    PushMonitorDataErrorListener(App _app) {
        app = _app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("pushMonitorData onErrorResponse" + error.toString());
    }
}
