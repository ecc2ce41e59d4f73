package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;

import net.mitalix.babykon.R;

/**
 * Volley error callback for the sharer-list screen: it dismisses the progress dialog, disables
 * mManage, and shows an error toast.
 */
class SharerListErrorListener implements Response.ErrorListener {

    final SharerListActivity activity;

    SharerListErrorListener(SharerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        // The manage control stays disabled after any failed request.
        activity.mManage.setEnabled(false);
        // A NoConnectionError gets the network message, all others the server message.
        if (error instanceof NoConnectionError) {
            Toast.makeText(activity.context, R.string.x_network_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, R.string.x_server_error, Toast.LENGTH_LONG).show();
        }
    }
}
