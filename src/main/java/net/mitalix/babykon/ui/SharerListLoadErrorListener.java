/*
 * Handles a failed load of the sharer list. It closes the progress dialog, disables the manage
 * button and shows a toast that separates a missing connection from any other error.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;

import net.mitalix.babykon.R;

class SharerListLoadErrorListener implements Response.ErrorListener {
    final SharerListActivity activity;

    SharerListLoadErrorListener(SharerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        activity.mManage.setEnabled(false);
        // Only NoConnectionError gets the connect-fail text; every other Volley error shares the
        // unknown-error text.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity.context, R.string.connect_fail, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, R.string.unknown_error, Toast.LENGTH_LONG).show();
        }

    }
}
