package net.mitalix.babykon.ui;

import com.android.volley.af;
import com.android.volley.z;

import net.mitalix.babykon.utils.L;

class MonitoringQueryErrorListener implements z {
    final PopActivity activity;

    MonitoringQueryErrorListener(PopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(af error) {
        // A failed query closes the dialog and opens the local monitor, as a non-success status
        // does.
        PopActivity.progressDialog.dismiss();
        activity.openMonitor();
        L.d("monitoring_status onErrorResponse" + error.toString());
    }
}
