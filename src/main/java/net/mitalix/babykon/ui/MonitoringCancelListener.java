/*
 * When the loading dialog is cancelled, cancels every request on the shared Volley queue that
 * carries the historical activity's monitoring-data tag. Volley then delivers none of their
 * responses.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.App;
import net.mitalix.babykon.utils.L;

class MonitoringCancelListener implements DialogInterface.OnCancelListener {
    final SimpleHistoricalActivity activity;

    MonitoringCancelListener(SimpleHistoricalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        L.d("取消查询数据");
        App.requestQueue.cancelAll("SimpleHistoricalActivity_getMonitoring_data");
    }
}
