/*
 * Handles a failed network request from the change-password screen by showing a long toast. The
 * toast tells a missing connection apart from every other Volley failure.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class ChangePwdErrorListener implements Response.ErrorListener {
    final ChangepwdActivity activity;

    ChangePwdErrorListener(ChangepwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        L.d("login onErrorResponse: " + volleyError.toString());
        // NoConnectionError gets the no-connection message, and every other VolleyError kind gets
        // the poor-connection message.
        if (volleyError instanceof com.android.volley.NoConnectionError) {
            Toast.makeText(activity, R.string.error_no_connection, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, R.string.error_poor_connection, Toast.LENGTH_LONG).show();
        }
    }
}
