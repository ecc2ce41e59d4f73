/*
 * Error callback for adding a new medical record from the edit screen: it closes the progress
 * dialog, logs the error, and shows a long toast telling the user whether the network or the
 * server failed.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class MedicalEditAddErrorListener implements Response.ErrorListener {
    final MedicalEditActivity activity;

    MedicalEditAddErrorListener(MedicalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is dismissed before any message, so it is gone whichever toast follows.
        activity.progressDialog.dismiss();
        L.d("medical_add onErrorResponse" + error.toString());
        // NoConnectionError shows net_error; every other VolleyError shows server_error.
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show();
        }
    }
}
