/*
 * Volley error callback for a request started from HeaderOverlayConfigurationActivity. It
 * dismisses that activity's progress dialog, so the screen is not left blocked after a failed
 * request.
 */
package net.mitalix.babykon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class AddBabyErrorListener implements Response.ErrorListener {
    final HeaderOverlayConfigurationActivity activity;

    AddBabyErrorListener(HeaderOverlayConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        L.d("addBaby onErrorResponse" + error.toString());
    }
}
