/*
 * Dialog cancel listener bound to one given request. Cancelling the dialog cancels just that
 * request, so Volley delivers neither its response nor its error.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.utils.L;

class MonitoringListCancelListener implements DialogInterface.OnCancelListener {
    final SimpleHistoricalActivity activity;
    final com.android.volley.toolbox.ParamsStringRequest request;

    MonitoringListCancelListener(SimpleHistoricalActivity activity, com.android.volley.toolbox.ParamsStringRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        L.d("取消查询数据");
        request.cancel();
    }
}
