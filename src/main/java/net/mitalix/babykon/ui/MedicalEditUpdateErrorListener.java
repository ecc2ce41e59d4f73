/*
 * Error callback for updating an existing medical record from the edit screen; it behaves the same
 * way as MedicalEditAddErrorListener.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

/**
 * On a failed update the progress dialog is closed. NoConnectionError shows net_error; other errors
 * show server_error.
 */
class MedicalEditUpdateErrorListener implements Response.ErrorListener {
    final MedicalEditActivity activity;

    MedicalEditUpdateErrorListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        // The log text reuses the medical_add tag, so update failures show up under that tag in
        // the log.
        L.d("medical_add onErrorResponse" + error.toString());
        // Only NoConnectionError counts as a network problem; timeouts and every other VolleyError
        // subclass get the server message.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show();
        }
    }
}
