package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.af;
import com.android.volley.o;
import com.android.volley.z;

import net.mitalix.babykon.R;

class SharerListLoadErrorListener implements z {
    final SharerListActivity activity;

    SharerListLoadErrorListener(SharerListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(af error) {
        activity.progressDialog.dismiss();
        activity.mManage.setEnabled(false);
        if (error instanceof o) {
            Toast.makeText(activity.context, R.string.connect_fail, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity.context, R.string.unknown_error, Toast.LENGTH_LONG).show();
        }

    }
}
