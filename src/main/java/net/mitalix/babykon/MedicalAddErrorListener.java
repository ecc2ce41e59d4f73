/*
 * Error side of the medical-record upload: a failed request is only logged, leaving the record's
 * sync flag unchanged.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class MedicalAddErrorListener implements Response.ErrorListener {
    final App app;

    MedicalAddErrorListener(App _app) {
        app = _app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("medical_add onErrorResponse" + error.toString());
    }
}
