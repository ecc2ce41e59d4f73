/*
 * Failure callback of MedicalEditActivity's delete request. Unlike the success path, it leaves the
 * activity open and the local Medical row untouched.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

/**
 * On a failed delete the progress dialog is closed. NoConnectionError shows net_error, and any other
 * VolleyError shows server_error.
 */
class MedicalEditDeleteErrorListener implements Response.ErrorListener {
    final MedicalEditActivity activity;

    MedicalEditDeleteErrorListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("medical_add onErrorResponse" + error.toString());
        activity.progressDialog.dismiss();

        // Timeouts, HTTP error codes and parse failures are other VolleyError types and all fall
        // to server_error.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show();
        }
    }
}
