/*
 * Error side of the new-monitoring request: the error is only logged, so the Monitor row keeps
 * whatever sync flag it had.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class NewMonitorErrorListener implements Response.ErrorListener {
    final App app;

    NewMonitorErrorListener(App _app) {
        app = _app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("newMonitoring onErrorResponse" + error.toString());
    }
}
