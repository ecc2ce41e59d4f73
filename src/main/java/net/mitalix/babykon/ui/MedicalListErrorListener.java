/*
 * Error callback for fetching the medical list: it falls back to the locally stored records,
 * clears the fetchingList flag, and shows a long toast for a network or server error.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class MedicalListErrorListener implements Response.ErrorListener {
    final MedicalActivity activity;

    MedicalListErrorListener(MedicalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("medical_list onErrorResponse" + error.toString());
        // Even when the request fails, the list still shows records, taken from local storage.
        activity.loadLocalData();
        activity.fetchingList = false;
        if (error instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_LONG).show();
        }
    }
}
