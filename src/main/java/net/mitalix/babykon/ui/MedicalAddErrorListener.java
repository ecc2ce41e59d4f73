/*
 * Error callback for a medical upload started from the list screen: it closes the shared progress
 * dialog and logs the error, showing no message to the user.
 */
package net.mitalix.babykon.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.utils.L;

class MedicalAddErrorListener implements Response.ErrorListener {
    final MedicalActivity activity;

    MedicalAddErrorListener(MedicalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        L.d("medical_add onErrorResponse" + error.toString());
    }
}
