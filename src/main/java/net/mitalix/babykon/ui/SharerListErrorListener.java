package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.af;
import com.android.volley.o;
import com.android.volley.z;

import net.mitalix.babykon.R;

/**
 * Handles a failed share-list request.
 */
class SharerListErrorListener implements z {

    final SharerListActivity activity;

    SharerListErrorListener(SharerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(af error) {
        activity.progressDialog.dismiss();
        // Managing stays disabled after a failed load.
        activity.mManage.setEnabled(false);
        // Errors of type o get the network message, all others the server message.
        if (error instanceof o) {
            Toast.makeText(activity.context, R.string.x_network_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, R.string.x_server_error, Toast.LENGTH_LONG).show();
        }
    }
}
